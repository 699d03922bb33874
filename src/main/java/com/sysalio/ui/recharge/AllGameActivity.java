/*
 * Shows every rechargeable game in an alphabetically indexed list and hands the picked game back
 * to the calling activity. Once its view exists, the fragment loads the list on a background task,
 * sorting the games and keeping them in the shared FusionField lists so later openings skip the
 * fetch. ContentAdapter draws each row with a letter header whenever the first letter changes. It
 * also maps the index bar's "#" and A to Z sections to list positions. Tapping a game fetches its
 * products, attaches them to that game and finishes the activity with RESULT_OK.
 */
package com.sysalio.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sysalio.entity.GameInfo;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.util.StringMatcher;
import com.sysalio.util.StringUtil;
import com.sysalio.view.SysalioProgressDialog;
import com.sysalio.view.indexablelist.IndexableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * 所有的游戏列表
 */
public class AllGameActivity extends GameCardBaseActivity {

    /**
     * 全部游戏列表的fragment
     */
    public static class AllGameFragment extends Fragment {
        private IndexableListView mListView;
        /** 列表显示的数据 */
        private ArrayList<GameInfo> gameList;
        /** 加载的数据 */
        private ArrayList<GameInfo> allGameList;
        protected SysalioProgressDialog mProgressDialog;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            // onActivityCreated runs after onCreateView, so mListView is already set when
            // loadData's onPostExecute uses it.
            super.onActivityCreated(savedInstanceState);
            loadData();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.activity_all_game, container,
                    false);
            initView(rootView);

            return rootView;
        }

        private void initView(View rootView) {
            mListView = (IndexableListView) rootView.findViewById(R.id.i_game_card_list);
            mListView.setFastScrollEnabled(true);
            mListView.setOnItemClickListener(onItemClickListener);
        }

        /**
         * 显示等待对话框
         */
        private void showProgressDialog() {
            // A dialog is created and shown only when none exists yet. The field is never cleared,
            // so every later call does nothing.
            if (mProgressDialog == null) {
                mProgressDialog = new SysalioProgressDialog(getActivity());
                mProgressDialog.show();
            }
        }

        /**
         * dimiss progress bar
         */
        private void dismissProgressBar() {
            // Dismissal is skipped once the fragment has no activity or its activity is finishing.
            if (mProgressDialog != null && getActivity() != null && !getActivity().isFinishing()) {
                mProgressDialog.dismiss();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // The dialog is also dismissed here so it does not stay on the window of an activity
            // that is being destroyed.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }

        private void loadData() {
            AsyncTask<Void, Void, ArrayList<GameInfo>> loaderTask = new AsyncTask<Void, Void, ArrayList<GameInfo>>() {

                @Override
                protected void onPreExecute() {
                    showProgressDialog();
                    super.onPreExecute();
                }

                @Override
                protected ArrayList<GameInfo> doInBackground(
                        Void... params) {

                    // if data list already get,return it directly
                    // for optimization
                    if (FusionField.sGameList != null
                            && !FusionField.sGameList.isEmpty()) {
                        // On a cache hit, allGameList comes from sAllGameList while the returned
                        // list is sGameList. After a first load both hold the same sorted games.
                        allGameList = FusionField.sAllGameList;
                        return FusionField.sGameList;
                    }

                    // Fresh shared lists are installed before the fetch. If the fetch returns no
                    // games, both stay empty and the next opening fetches again.
                    FusionField.sGameList = new ArrayList<GameInfo>();
                    FusionField.sAllGameList = new ArrayList<GameInfo>();

                    // This code sits in a static nested class, so mRechargeManager has to be a
                    // static member reachable from the enclosing activity class.
                    allGameList = mRechargeManager.getAllGameInfoList();
                    // Sorting uses GameInfo's natural order. The header logic in getView and the
                    // section search compare neighbouring rows, so both depend on this sorted
                    // sequence.
                    Collections.sort(allGameList);

                    FusionField.sAllGameList.addAll(allGameList);
                    // Both shared lists receive the same element objects, so a change to one
                    // GameInfo, such as productList set on click, shows through either list.
                    FusionField.sGameList.addAll(allGameList);

                    return FusionField.sGameList;
                }

                @Override
                protected void onPostExecute(
                        ArrayList<GameInfo> result) {
                    // gameList is the shared cached list itself rather than a copy, so the adapter
                    // and onItemClick index the same objects.
                    gameList = result;
                    final ContentAdapter adapter = new ContentAdapter(
                            getActivity(), gameList);
                    mListView.setAdapter(adapter);

                    dismissProgressBar();
                }

            };

            // doInBackground never reads its parameters, so the three nulls only satisfy the
            // varargs call.
            loaderTask.execute((Void) null, (Void) null, (Void) null);
        }

        private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                    View view, int position, long id) {
                // The click position maps straight into gameList because the adapter wraps that
                // same list.
                GameInfo game = gameList.get(position);
                // The product lookup runs on the UI thread during the click. Its result stays on
                // the cached GameInfo, so the game still carries it on later openings.
                game.productList = mRechargeManager
                        .getGameProductsByGameId(game.gameId);
                Intent intent = new Intent();
                intent.putExtra("gameInfo", game);
                // RESULT_OK is the Activity constant, inherited through the enclosing activity
                // class.
                getActivity().setResult(RESULT_OK, intent);
                getActivity().finish();
            }
        };

        private class ContentAdapter
                extends
                    BaseAdapter
                implements
                    SectionIndexer {
            private List<GameInfo> mGameInfoList;
            /**
             * 27 sections: index 0 is "#" for names that start with a digit, and indices 1 to 26
             * are the letters A to Z.
             */
            private String[] mSections = { "#", "A", "B", "C", "D", "E", "F",
                    "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
                    "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

            public ContentAdapter(Context context, List<GameInfo> gameInfo) {
                mGameInfoList = gameInfo;
            }

            @Override
            public int getPositionForSection(int section) {
                HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
                format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
                format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
                // The search starts at sHotGameNum, skipping the leading hot games. When a section
                // has no match the loop tries the previous one, so tapping "D" with no D games
                // jumps to the first "C" game. Section 0 returns the first digit-leading game, or 0.
                while (section >= 0) {
                    if (section == 0) {
                        // Section 0 matches names whose first character is a digit from 0 to 9,
                        // using the raw name rather than getFirstChar.
                        for (int i = FusionField.sHotGameNum; i < getCount(); i++) {
                            for (int j = 0; j <= 9; j++) {
                                if (StringMatcher
                                        .match(
                                                String
                                                        .valueOf(((GameInfo) getItem(i)).gameName
                                                                .charAt(0)),
                                                String.valueOf(j))) {
                                    return i;
                                }
                            }
                        }
                        return 0;
                    } else {
                        for (int i = FusionField.sHotGameNum; i < getCount(); i++) {
                            String sortString = StringUtil
                                    .getFirstChar(((GameInfo) getItem(i)).gameName);
                            if (StringMatcher.match(sortString,
                                    String.valueOf(mSections[section]))) {
                                return i;
                            }
                        }
                    }

                    section--;
                }
                // Reached only when the section passed in is negative, because any search that
                // gets down to section 0 returns inside the loop.
                return 0;
            }

            @Override
            public Object[] getSections() {
                // Returns a new array on each call in the same order as mSections, so section
                // index i carries the label mSections[i], for example 1 for "A".
                String[] sections = new String[mSections.length];
                for (int i = 0; i < mSections.length; i++) {
                    sections[i] = String.valueOf(mSections[i]);
                }
                return sections;
            }

            @Override
            public int getSectionForPosition(int position) {
                // Every position reports section 0, the "#" section, whatever its first letter.
                return 0;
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
                // Every row reports id 0. onItemClick identifies rows by position instead.
                return 0;
            }

            @Override
            public View getView(int position, View convertView,
                    ViewGroup parent) {
                // Each call inflates a new row from game_card_item, so the header visibility below
                // is always set from scratch rather than carried over from an earlier row.
                View view = getActivity().getLayoutInflater().inflate(
                        R.layout.game_card_item, null);
                TextView getNameTx = (TextView) view
                        .findViewById(R.id.game_card_name);
                TextView catalog = (TextView) view
                        .findViewById(R.id.game_catalog);
                LinearLayout c_game_category_header = (LinearLayout) view
                        .findViewById(R.id.c_game_category_header);
                String gameName = mGameInfoList.get(position).gameName;
                String firstChar = StringUtil.getFirstChar(gameName);
                // The first row always opens a header, "#" for a digit. All rows starting with a
                // digit share one "#" header. Otherwise a header appears whenever the first
                // character differs from the previous row's.
                if (position == 0) {
                    c_game_category_header.setVisibility(View.VISIBLE);
                    catalog.setText(isNumeric(firstChar) ? "#" : firstChar);
                } else {
                    String preFirstChar = StringUtil
                            .getFirstChar(mGameInfoList.get(position - 1).gameName);
                    // 当前是数字，上一个是拼音
                    if (isNumeric(firstChar) && !isNumeric(preFirstChar)) {
                        c_game_category_header.setVisibility(View.VISIBLE);
                        catalog.setText("#");
                    } else if (isNumeric(firstChar) && isNumeric(preFirstChar)) {
                        c_game_category_header.setVisibility(View.GONE);
                    } else if (!firstChar.equals(preFirstChar)) {
                        c_game_category_header.setVisibility(View.VISIBLE);
                        catalog.setText(firstChar);
                    } else {
                        c_game_category_header.setVisibility(View.GONE);
                    }
                }

                getNameTx.setText(gameName);
                return view;
            }

            private boolean isNumeric(String sortString) {
                // Returns true when StringMatcher matches the string against any single digit from
                // 0 to 9, and false after all ten fail.
                for (int j = 0; j <= 9; j++) {
                    if (StringMatcher.match(String.valueOf(sortString),
                            String.valueOf(j))) {
                        return true;
                    }
                }
                return false;
            }

        }
    }
}
