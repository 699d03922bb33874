/*
 * Shows an indexed list of games, hot games first and then all games, with a search box, and
 * returns the chosen game to the caller. Loading runs in an AsyncTask that fills the process-wide
 * caches in FusionField the first time and reuses them after that. Those caches are the combined
 * list, the sorted all-games list and the hot-game count. The adapter uses the hot count to place
 * row headers and fast-scroll section positions. Typing a search condition swaps the main list for
 * a filtered list built from allGameList. A tap in either list fetches that game's products
 * through mRechargeManager, puts the GameInfo under "gameInfo", sets RESULT_OK and finishes.
 */
package com.sysalio.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.sysalio.entity.GameInfo;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.util.StringMatcher;
import com.sysalio.util.StringUtil;
import com.sysalio.view.indexablelist.IndexableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

@Deprecated
public class SelectGameCardActivity extends GameCardBaseActivity {
    private IndexableListView mListView;
    private EditText mSearchCondition;
    private ListView mSearchListView;
    private ArrayList<GameInfo> gameList;
    private ArrayList<GameInfo> allGameList;
    private TextView noSearchListText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, and loading starts only after it. onPostExecute
        // later attaches the adapter to mListView.
        this.setContentView(R.layout.activity_select_gamecard);
        super.onCreate(savedInstanceState);
        this.init();

    }

    private void init() {
        this.loadData();

    }

    private void loadData() {
        AsyncTask<Void, Void, ArrayList<GameInfo>> gameCardListTask = new AsyncTask<Void, Void, ArrayList<GameInfo>>() {

            @Override
            protected void onPreExecute() {
                // The progress dialog is shown on the UI thread before the background work starts.
                // onPostExecute dismisses it once the adapter is set.
                showProgressDialog();
                super.onPreExecute();
            }

            @Override
            protected ArrayList<GameInfo> doInBackground(Void... params) {
                // reuse the cached game lists when they have already been loaded
                if (FusionField.sGameList != null && !FusionField.sGameList.isEmpty()) {
                    // allGameList is taken from the cache too, because the search box filters that
                    // list rather than the combined one.
                    allGameList = FusionField.sAllGameList;
                    return FusionField.sGameList;
                }

                // Fresh caches are created before fetching. sGameList becomes the hot games
                // followed by all games, so a hot game appears twice, once in each block. With 3
                // hot games and 20 games in all, there are 23 rows: positions 0 to 2 are hot, and
                // the full list starts at position 3.
                FusionField.sGameList = new ArrayList<GameInfo>();
                FusionField.sAllGameList = new ArrayList<GameInfo>();
                ArrayList<GameInfo> hotGameList = mRechargeManager.getHotGameInfoList();

                // sHotGameNum marks where the full list begins in sGameList. The adapter's headers
                // and its section lookup both depend on it.
                FusionField.sHotGameNum = hotGameList.size();
                // Both lists are sorted by GameInfo's own Comparable ordering, which the
                // alphabetical headers and sections rely on.
                Collections.sort(hotGameList);
                allGameList = mRechargeManager.getAllGameInfoList();
                Collections.sort(allGameList);
                FusionField.sAllGameList.addAll(allGameList);

                FusionField.sGameList.addAll(hotGameList);
                FusionField.sGameList.addAll(allGameList);
                return FusionField.sGameList;
            }

            @Override
            protected void onPostExecute(ArrayList<GameInfo> result) {
                // gameList is the combined list, and taps in the main list index into it.
                gameList = result;
                ContentAdapter adapter = new ContentAdapter(SelectGameCardActivity.this, gameList);

                mListView.setAdapter(adapter);
                SelectGameCardActivity.this.dismissProgressBar();
            }

        };

        // The null arguments become the Void varargs that doInBackground ignores.
        gameCardListTask.execute(null, null, null);

    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText(this.getString(R.string.main_select_game_card));
        mListView = (IndexableListView) this.findViewById(R.id.i_game_card_list);
        mSearchCondition = (EditText) this.findViewById(R.id.e_search_game_condition);
        mSearchListView = (ListView) this.findViewById(R.id.l_game_search_list);
        noSearchListText = (TextView) this.findViewById(R.id.t_no_search_list);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        // Fast scroll takes its section letters and jump positions from the adapter's
        // SectionIndexer methods.
        mListView.setFastScrollEnabled(true);
        mListView.setOnItemClickListener(onItemClickListener);
        mSearchCondition.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {

                // The condition is upper-cased with the default locale, but gameName is compared
                // unchanged. Typing "ab" therefore matches names that start with "AB", or whose
                // StringUtil.converterToFirstSpell result starts with "AB".
                final String strCondition = mSearchCondition.getText().toString().
                        toUpperCase(Locale.getDefault());
                // Any condition other than FusionCode.EMT_STR switches to search mode. Otherwise
                // the main list comes back and the search views are hidden.
                if (strCondition != null && !strCondition.equals(FusionCode.EMT_STR)) {

                    // match by game name prefix or by the pinyin initials of the name
                    final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                    // Only allGameList is searched, not the hot block, so a hot game is not listed
                    // twice in the results.
                    for (GameInfo info : allGameList) {
                        String first = StringUtil.converterToFirstSpell(info.gameName);
                        if (info.gameName.startsWith(strCondition) || (first != null &&
                                first.startsWith(strCondition))) {
                            // Each match is stored only by name. A tap must therefore map the name
                            // back to a GameInfo through getGameInfoByName.
                            Map<String, String> map = new HashMap<String, String>();
                            map.put("gameName", info.gameName);
                            list.add(map);
                        }
                    }
                    if (list.size() > 0) {
                        String[] from = {"gameName"};
                        int[] to = {R.id.game_card_name};

                        SimpleAdapter adapter = new SimpleAdapter(SelectGameCardActivity.this, list, R.layout.game_card_item, from, to);

                        mSearchListView.setAdapter(adapter);
                        mSearchListView.setVisibility(View.VISIBLE);
                        noSearchListText.setVisibility(View.GONE);
                        // A new listener is set on every text change and captures that change's
                        // list, so positions always refer to the list currently shown.
                        mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            public void onItemClick(AdapterView<?> parent,
                                                    View view, int position, long id) {
                                String gameName = list.get(position).get("gameName");
                                // getGameInfoByName scans the combined list and keeps the last
                                // equal name. For a hot game, that is its copy in the full list.
                                GameInfo gameInfo = getGameInfoByName(gameName);
                                // Products are fetched inside the click handler, before the result
                                // is set. The caller receives the GameInfo with productList
                                // already filled.
                                gameInfo.productList = mRechargeManager.getGameProductsByGameId(gameInfo.gameId);
                                Intent intent = new Intent();
                                intent.putExtra("gameInfo", gameInfo);
                                SelectGameCardActivity.this.setResult(RESULT_OK, intent);
                                SelectGameCardActivity.this.finish();

                            }
                        });

                    } else {

                        mSearchListView.setVisibility(View.GONE);
                        noSearchListText.setVisibility(View.VISIBLE);
                    }
                    // The main list is hidden for any non-empty condition, whether or not anything
                    // matched.
                    mListView.setVisibility(View.GONE);

                } else {
                    mSearchListView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    noSearchListText.setVisibility(View.GONE);
                }

            }
        });

    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the combined list, so a tap in the hot block returns that hot
            // entry.
            GameInfo gameInfo = gameList.get(position);
            gameInfo.productList = mRechargeManager.getGameProductsByGameId(gameInfo.gameId);
            Intent intent = new Intent();
            intent.putExtra("gameInfo", gameInfo);
            SelectGameCardActivity.this.setResult(RESULT_OK, intent);
            SelectGameCardActivity.this.finish();


        }

    };

    /**
     * Serves the combined list with alphabetical headers, and maps the fast-scroll sections to row
     * positions. The sections are "hot", then "#" for names starting with a digit, then "A" to
     * "Z". Section 0 always maps to row 0, and the other sections are searched only from
     * sHotGameNum onwards.
     */
    private class ContentAdapter extends BaseAdapter implements SectionIndexer {
        private List<GameInfo> mGameInfoList;
        private String[] mSections = {"hot", "#", "A", "B", "C", "D", "E", "F", "G",
                "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S",
                "T", "U", "V", "W", "X", "Y", "Z"};

        public ContentAdapter(Context context, List<GameInfo> gamelist) {
            this.mGameInfoList = gamelist;

        }

        /**
         * Walks backward from the requested section until one has a match in the full list, and
         * returns that first matching row. Letter sections compare StringUtil.getFirstChar of each
         * name with the letter through StringMatcher.match. For example, asking for "C" when no
         * name starts with C, but the B block starts at row 10, returns 10. Reaching section 0
         * returns 0, the top of the list.
         */
        public int getPositionForSection(int section) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            for (int i = section; i >= 0; i--) {
                if (i == 0) {
                    return 0;
                } else if (i == 1) {
                    // "#" section: first non-hot game whose name starts with a digit
                    for (int j = FusionField.sHotGameNum; j < getCount(); j++) {
                        for (int h = 0; h <= 9; h++) {
                            if (StringMatcher.match((String.valueOf(((GameInfo) getItem(j)).gameName.charAt(0))),
                                    String.valueOf(h))) {
                                return j;
                            }
                        }
                    }
                } else {

                    for (int j = FusionField.sHotGameNum; j < getCount(); j++) {

                        if (StringMatcher.match(StringUtil.getFirstChar(((GameInfo) getItem(j)).gameName),
                                String.valueOf(mSections[i]))) {
                            return j;
                        }
                    }
                }

            }
            return 0;
        }

        /**
         * Every position reports section 0.
         */
        public int getSectionForPosition(int position) {
            return 0;
        }

        /**
         * Returns a fresh copy of the section labels on each call.
         */
        public Object[] getSections() {
            String[] sections = new String[mSections.length];
            for (int i = 0; i < mSections.length; i++)
                sections[i] = String.valueOf(mSections[i]);
            return sections;
        }

        @Override
        public int getCount() {
            return mGameInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return mGameInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater layoutInflater = SelectGameCardActivity.this.getLayoutInflater();
            // A new row is inflated on every call, and the passed convertView is not reused.
            convertView = layoutInflater.inflate(R.layout.game_card_item, null);
            TextView nameView = (TextView) convertView.findViewById(R.id.game_card_name);
            TextView catalog = (TextView) convertView.findViewById(R.id.game_catalog);
            LinearLayout catalogHeader = (LinearLayout) convertView.findViewById(R.id.c_game_category_header);
            String name = mGameInfoList.get(position).gameName;
            String currentStr = StringUtil.getFirstChar(name);
            // Position 0 gets the hot header when there are hot games, and the rest of the hot
            // block has none. In the full list, the first row always gets a header, a header
            // appears when the first character changes, and runs of digit-initial names share one
            // "#" header.
            if (position == 0 && FusionField.sHotGameNum > 0) {
                catalogHeader.setVisibility(View.VISIBLE);
                catalog.setText(SelectGameCardActivity.this.getResources().
                        getString(R.string.page_hot_game));
            } else if (position < FusionField.sHotGameNum) {
                catalogHeader.setVisibility(View.GONE);
            } else if (position == FusionField.sHotGameNum) {
                catalogHeader.setVisibility(View.VISIBLE);
                catalog.setText(isNumeric(currentStr) ? "#" : currentStr);
            } else {
                // position - 1 is at least 0 here, because the first full-list row is handled above.
                String previewName = mGameInfoList.get(position - 1).gameName;
                String previewStr = StringUtil.getFirstChar(previewName);
                // For names "Apple", "Arc", "Bee" in the full list, the rows show the header A,
                // then no header, then the header B.
                if (isNumeric(currentStr) && !isNumeric(previewStr)) {
                    catalogHeader.setVisibility(View.VISIBLE);
                    catalog.setText("#");
                } else if (isNumeric(currentStr) && isNumeric(previewStr)) {
                    catalogHeader.setVisibility(View.GONE);
                } else if (!currentStr.equals(previewStr)) {
                    catalogHeader.setVisibility(View.VISIBLE);
                    catalog.setText(currentStr);
                } else {
                    catalogHeader.setVisibility(View.GONE);
                }
            }
            nameView.setText(name);
            return convertView;
        }

        /**
         * Matches the string against each digit from 0 to 9 through StringMatcher.match, and
         * returns true on the first match.
         */
        private boolean isNumeric(String string) {
            for (int i = 0; i <= 9; i++) {
                if (StringMatcher.match((String.valueOf(string)),
                        String.valueOf(i))) {
                    return true;
                }
            }

            return false;
        }

    }

    /**
     * Scans the whole combined list and returns the last game with that exact name, or null if
     * none has it.
     */
    private GameInfo getGameInfoByName(String gameName) {
        GameInfo gameInfo = null;
        for (GameInfo info : gameList) {
            if (info.gameName.equals(gameName)) {
                gameInfo = info;
            }
        }
        return gameInfo;
    }
}
