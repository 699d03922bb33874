/*
 * Lets the user choose a city from a list whose row 0 is the GPS-located city, followed by hot
 * cities and then the sorted common cities. LocationDataLoader builds that list in the background,
 * and a one-shot AMap location fix from startSingleLocation fills or replaces row 0. Both write
 * the shared mList, and onPostExecute reconciles the two. Typing in the search box shows prefix
 * matches in a second list. A tap either returns the City to the caller ("fill_invoice"), or
 * stores it in FusionField.city and preferences and then opens MainActivity, except when the
 * screen was opened from "sudoku".
 */
package com.sysalio.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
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

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.City;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.logic.manager.SysalioManager;
import com.sysalio.logic.manager.RetailStoreManager;
import com.sysalio.mobclient.R;
import com.sysalio.util.LogX;
import com.sysalio.util.StringMatcher;
import com.sysalio.view.SysalioAlertDialog;
import com.sysalio.view.indexablelist.IndexableListView;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class SelectCityActivity extends SysalioBaseActivity implements AMapLocationListener {

    /**
     * Secondary list of search matches; it is hidden whenever the search text is empty or matches
     * nothing.
     */
    private ListView mSearchListView;
    /**
     * Row list shared by the indexable list's adapter and both click handlers, which index it by
     * position. onPostExecute replaces it once loading ends.
     */
    private List<City> mList = new ArrayList<City>();
    private EditText mSearchCondition;
    private IndexableListView mListView;
    private AMapLocationClient locationClientSingle = null;
    /**
     * Set once a stored or fresh location exists; it makes getView append a gray "GPS" tag to row
     * 0.
     */
    private boolean mLocationConfirmed = false;
    /**
     * True only when opened from "sudoku"; otherwise onKeyDown swallows every key, so the user has
     * to pick a city.
     */
    private boolean mAllowBack = false;
    protected String TAG="11SelectCityActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so any view lookup during the base setup finds
        // this layout's views.
        setContentView(R.layout.activity_select_city);
        showControlBar = false;
        super.onCreate(savedInstanceState);
        // The loader runs while the location request started in initWidgetProperty may already
        // deliver a fix; onPostExecute keeps such a fix in row 0.
        new LocationDataLoader().execute((Void) null);
        // 0: no location permission, 1: GPS or network unavailable
        if (RetailStoreManager.isGpsEnabled(this)==0) {
            showToast("你没有GPS的使用权限。");
        } else if(RetailStoreManager.isGpsEnabled(this)==1){
            LogX.d(TAG, "gps or network unavailable!");
            // The dialog offers the system location settings; cancelling only closes it, and the
            // list still works with the stored or placeholder GPS row.
            final SysalioAlertDialog dialog = new SysalioAlertDialog(this);

            dialog.setContentText(getString(R.string.unable_to_locate))
                    .setPositiveText(getString(R.string.app_set))
                    .setNegativeText(getString(R.string.app_cancel))
                    .setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            dialog.dismiss();
                        }
                    }).setOnNegativeListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).show();
        }
        neekCheckUpdata = false;
    }


    @Override
    protected void onResume() {
        // From "sudoku" the back button and back key are enabled; from anywhere else the user
        // cannot leave without choosing.
        if(mFrom.equals("sudoku"))
        {
            mAllowBack = true;
            mBack.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the client stops further fixes after the activity is gone; nulling it lets
        // startSingleLocation build a new one.
        if (locationClientSingle!= null) {
            locationClientSingle.onDestroy();
            locationClientSingle = null;
        }
    }

    @Override
    protected void initWidgetEvent() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly, because the adapter is built on the same list
                // object that onPostExecute stores in mList.
                City city = mList.get(position);
                // For an invoice the chosen City goes back to the caller under "selected_city",
                // and the global selection and preferences are left untouched.
                if (mFrom.equals("fill_invoice")) {
                    Intent intent = new Intent();
                    intent.putExtra("selected_city", city);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // Rows whose cityId is null or empty do nothing when tapped.
                    if (city.cityId != null && !city.cityId.equals(FusionCode.EMT_STR)) {
                        String cityName = city.cityName;
                        // The city is looked up again by name and copied. Its id and name are
                        // saved to preferences so the choice outlives this screen.
                        City careCity = mSysalioManager.getBasicCityByName(cityName);
                        FusionField.city = new City(careCity);
                        PrefFactory.getDefaultPref().setSelectedCityId(FusionField.city.cityId);
                        PrefFactory.getDefaultPref().setSelectedCityName(FusionField.city.cityName);
                        // From "sudoku" the screen just closes back to the caller; otherwise the
                        // main screen is opened first.
                        if(!mFrom.equals("sudoku"))
                        {
                            jumpToPage(MainActivity.class);
                        }

                        finish();
                    }
                }
            }
        });
        mSearchCondition.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is uppercased with the default locale before the prefix test, so typing
                // "sh" is compared as "SH" against both the name and the English name; Chinese
                // characters are unchanged.
                String condition = mSearchCondition.getText().toString().toUpperCase(Locale.getDefault());
                if(condition == null || condition.equals(FusionCode.EMT_STR))
                {
                    mSearchListView.setVisibility(View.GONE);
                    return;
                }

                final List<Map<String, String>> list = new ArrayList<Map<String, String>>();
                for(City city : mList)
                {
                    // Only common rows are searched, so hot and GPS rows never produce a match.
                    if(!city.isHot && !city.isGpsCity)
                    {
                        if(city.cityName.startsWith(condition) || (city.cityNameEn != null && city.cityNameEn.startsWith(condition)))
                        {
                            Map<String, String> item = new HashMap<String, String>();
                            item.put("cityName", city.cityName);
                            list.add(item);
                        }
                    }
                }

                // A new adapter and click listener are built on every edit. The listener captures
                // this list, so positions refer to the current matches.
                if(list.size() > 0)
                {
                    String[] from = new String[]{"cityName"};
                    int[] to = new int[]{R.id.city_name};
                    SimpleAdapter adapter = new SimpleAdapter(SelectCityActivity.this, list, R.layout.city_item, from, to);
                    mSearchListView.setAdapter(adapter);
                    mSearchListView.setVisibility(View.VISIBLE);
                    mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            String cityName = list.get(position).get("cityName");
                            // The tapped name is resolved back to a copy from mList; see
                            // getCityByName for which row wins.
                            City city = getCityByName(cityName);
                            if (mFrom.equals("fill_invoice")) {
                                Intent result = new Intent();
                                result.putExtra("selected_city", city);
                                setResult(Activity.RESULT_OK, result);
                                finish();
                                return;
                            }
                            // Unlike the main list handler, this stores the copy from mList
                            // directly instead of looking the city up through the manager.
                            FusionField.city = city;
                            PrefFactory.getDefaultPref().setSelectedCityId(FusionField.city.cityId);
                            PrefFactory.getDefaultPref().setSelectedCityName(FusionField.city.cityName);
                            if (!mFrom.equals("sudoku")) {
                                Intent intent = new Intent();
                                intent.setClass(getApplicationContext(), MainActivity.class);
                                startActivity(intent);
                            }
                            finish();
                        }
                    });
                }
                else
                {
                    mSearchListView.setVisibility(View.GONE);
                }
            }
        });

        super.initWidgetEvent();
    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mServiceTitle.setText(R.string.city_select_title);
        // The back button starts hidden; onResume shows it again for "sudoku".
        mBack.setVisibility(View.GONE);
        mXFunc.setVisibility(View.GONE);

        mSearchCondition = (EditText) findViewById(R.id.e_search_condition);
        mSearchListView = (ListView) findViewById(R.id.l_city_list);

        mListView = (IndexableListView) findViewById(R.id.indexable_listview);
        mListView.setFastScrollEnabled(true);
        // Starts the one-shot location request whose result fills row 0 through
        // locationSingleListener.
        startSingleLocation();
    }

    /**
     * Scans every non-hot row and returns a copy of the last one whose name equals name exactly,
     * or null when none does. The GPS row counts, so a name present both in row 0 and in the
     * common list returns the common copy, because it comes later.
     */
    private City getCityByName(String name)
    {
        City careCity = null;
        for(City city : mList)
        {
            if(city.isHot)
            {
                continue;
            }
            else
            {
                if(city.cityName.equals(name))
                {
                    careCity = new City(city);
                }
            }
        }
        return careCity;
    }


    private class LocationDataLoader extends AsyncTask<Void, Void, List<City>> {
        @Override
        protected void onPreExecute() {
            // The progress dialog shows before loading starts and is dismissed in onPostExecute.
            showProgressDialog();
            super.onPreExecute();
        }

        @Override
        protected List<City> doInBackground(Void... params) {
            // Rows are added in the order getView's header logic expects: GPS row, hot block,
            // common block.
            List<City> uiList = new ArrayList<City>();
            List<City> hots = mSysalioManager.getHotCityList();
            List<City> common = mSysalioManager.getCommonCityList();
            // Only the common cities are sorted, using City's own ordering; hot cities keep the
            // manager's order.
            Collections.sort(common);

            // A city id saved by an earlier location fix lets row 0 show a real city before any
            // new fix arrives.
            String lastLocatedCityId = PrefFactory.getDefaultPref().getLastLoactedCityId();
            City city = null;
            if (!lastLocatedCityId.equals(FusionCode.EMT_STR)) {
                city = mSysalioManager.getBasiCityById(lastLocatedCityId);
                // The flag is set as soon as a stored id exists, even if the lookup returns null
                // and the placeholder is used below.
                mLocationConfirmed = true;
            } else {
                city = new City();
                city.cityName = getString(R.string.city_gps_locating);
            }

            // Falls back to the "locating" placeholder when the stored id no longer resolves to a
            // city.
            if (city == null) {
                city = new City();
                city.cityName = getString(R.string.city_gps_locating);
            }
            city.isGpsCity = true;
            uiList.add(city);

            uiList.addAll(hots);
            uiList.addAll(common);

            return uiList;
        }

        @Override
        protected void onPostExecute(List<City> result) {
            dismissProgressBar();

            // mList is swapped for the new list here. Before this point a location fix writes into
            // the initial empty list, which is why the location callbacks handle size 0. Such a fix
            // is carried over into row 0 of the new list.
            if (mList.size() > 0 && mList.get(0).isGpsCity) {
                result.set(0, mList.get(0));
            }
            mList = result;
            List<City> uiList = mList;
            ContentAdapter adapterList = new ContentAdapter(SelectCityActivity.this, uiList);

            mListView.setAdapter(adapterList);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * Adapter over the shared row list that draws section headers and maps index-bar letters to
     * rows.
     */
    private class ContentAdapter extends BaseAdapter implements SectionIndexer {

        private Context mContext;
        private List<City> mCityList;
        /**
         * Index-bar letters: "#" at index 0 for names starting with a digit, then A to Z at
         * indexes 1 to 26.
         */
        private String mSections = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        public ContentAdapter(Context ctx, List<City> cityList) {
            mCityList = cityList;
            mContext = ctx;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            // The search starts at the requested section and steps back toward "#", returning the
            // first non-GPS, non-hot row whose first character matches. For example, tapping "E"
            // (index 5) when no city starts with E lands on the first D row, and 0 is returned
            // when no section matches at all.
            for (int i = sectionIndex; i >= 0; --i) {
                for (int j = 0; j < getCount(); ++j)
                {
                    if(i == 0)
                    {
                        // For "#", the first character is tested against each digit from 0 to 9.
                        for (int k = 0; k <= 9; k++) {

                            if (StringMatcher.match(String.valueOf(mCityList.get(j).cityName.charAt(0)), String.valueOf(k))) {
                                if(!mCityList.get(j).isGpsCity && !mCityList.get(j).isHot)
                                return j;
                            }
                        }
                    }
                    else
                    {
                        String letter = "";
                        try {
                            // pinyin4j returns null for characters that are not Chinese, which
                            // leaves letter empty. For a character with several readings, only the
                            // first reading's initial is used.
                            String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(mCityList.get(j).cityName.charAt(0), format);
                            if (pinyins != null) {
                                letter = String.valueOf(pinyins[0].charAt(0));

                                //主要是长沙这个地方，获取的拼音也是首字母 Z,实际是应该为c
                                if (mCityList.get(j).cityName.contains("长") && (letter.equals("Z"))) {
                                    letter = "C";
                                }

                            }
                        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                            badHanyuPinyinOutputFormatCombination.printStackTrace();
                        }
                        if(StringMatcher.match(letter, String.valueOf(mSections.charAt(i))))
                        {
                            if(!mCityList.get(j).isGpsCity && !mCityList.get(j).isHot)
                                return j;
                        }
                    }
                }
            }
            return 0;
        }

        /**
         * Like the other index adapters, every row reports the first section.
         */
        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public Object[] getSections() {
            String[] sections = new String[mSections.length()];
            for (int i = 0; i < mSections.length(); i++)
                sections[i] = String.valueOf(mSections.charAt(i));
            return sections;
        }

        @Override
        public int getCount() {
            return this.mCityList.size();
        }

        @Override
        public Object getItem(int position) {
            return this.mCityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;

            // The ViewHolder is stored as the view's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.city_item, null);
                holder = new ViewHolder();
                holder.cityCatalog = (TextView) convertView.findViewById(R.id.city_catalog);
                holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
                holder.cityCatalogNode = (LinearLayout) convertView.findViewById(R.id.l_city_catalog);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Header visibility is set on every branch because rows are recycled; otherwise a
            // reused view would keep the header it showed before.
            if (position == 0) {
                holder.cityCatalogNode.setVisibility(View.VISIBLE);
                holder.cityCatalog.setText(R.string.city_gps_catalog);

                City city = mCityList.get(position);
                if(mLocationConfirmed)
                {
                    // For "Beijing" the text is "Beijing  GPS" and indexOf("  ") is 7, so the gray
                    // span covers indexes 9 to 12, which is only "GPS".
                    String text = city.cityName + "  GPS";
                    SpannableString styledText = new SpannableString(text);
                    styledText.setSpan(new ForegroundColorSpan(getResources().getColor(com.sysalio.mypush.R.color.gray)),
                            text.indexOf("  ") + 2, text.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    holder.cityName.setText(styledText);
                }
                else
                {
                    holder.cityName.setText(city.cityName);
                }
            } else if (position == 1) {
                // Row 1 always gets the hot header, so this layout assumes at least one hot city
                // follows the GPS row.
                holder.cityCatalogNode.setVisibility(View.VISIBLE);
                holder.cityCatalog.setText(R.string.city_hot_catalog);
                holder.cityName.setText(mCityList.get(position).cityName);
            } else if (!mCityList.get(position).isHot && mCityList.get(position - 1).isHot) {
                String currentStr = mCityList.get(position).cityNameEn.substring(0, 1);
                holder.cityCatalogNode.setVisibility(View.VISIBLE);
                holder.cityCatalog.setText(currentStr);
                holder.cityName.setText(mCityList.get(position).cityName);
            } else {
                if (!mCityList.get(position).isHot) {

                    // Later common rows show a header only when their English initial differs from
                    // the previous row's. The comparison is case-sensitive, and cityNameEn must be
                    // non-null and non-empty here.
                    String previewStr = mCityList.get(position - 1).cityNameEn.substring(0, 1);
                    String currentStr = mCityList.get(position).cityNameEn.substring(0, 1);

                    if (!currentStr.equals(previewStr)) {

                        holder.cityCatalogNode.setVisibility(View.VISIBLE);
                        holder.cityCatalog.setText(currentStr);
                    } else {
                        holder.cityCatalogNode.setVisibility(View.GONE);
                    }

                } else {
                    holder.cityCatalogNode.setVisibility(View.GONE);
                }
                holder.cityName.setText(mCityList.get(position).cityName);
            }

            return convertView;
        }

    }

    /**
     * Holds one recycled row's views, so they are looked up once per inflated view.
     */
    static class ViewHolder {

        LinearLayout cityCatalogNode;
        TextView cityCatalog;
        TextView cityName;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key, not just Back, while mAllowBack is false.
        if(mAllowBack)
        {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }



    /**
     * Handles a fix the same way as locationSingleListener.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.i("MAPS", "location=onLocationChanged");

        if (location != null) {
            mLocationConfirmed = true;
            Log.i(TAG, "location=111111111");
            // Coordinates are stored as "latitude,longitude", and the full fix is handed to
            // RetailStoreManager.
            PrefFactory.getDefaultPref().setLastLocation(location.getLatitude() + "," + location.getLongitude());
            RetailStoreManager.getInstance(this).setLoation(location);
            RetailStoreManager.getInstance(this).setLocationConfirmed(true);


            String cityname = location.getCity();
            LogX.trace(TAG, "Location changed: " + cityname);
            if (cityname == null) {
            } else {
                // Strips a trailing 市 before the name lookup, so "北京市" becomes "北京".
                if (cityname.endsWith("市")) {
                    cityname = cityname.substring(0, cityname.lastIndexOf("市"));
                }

                City city = SysalioManager.getInstance(this).getBasicCityByName(cityname);
                if (mList == null || city == null) {
                }
                else {
                    // Saving the id lets the next LocationDataLoader run show this city in row 0
                    // straight away.
                    PrefFactory.getDefaultPref().setLastLoactedCityId(city.cityId);
                    city.isGpsCity = true;
                    // Before loading finishes, mList is still the initial empty list, so the fix
                    // becomes its only element and onPostExecute carries it into row 0; after that
                    // it replaces row 0 directly.
                    if (mList.size() == 0) {
                        mList.add(city);
                    } else {
                        mList.set(0, city);
                    }
                    // The adapter exists only after onPostExecute; before that there is nothing to
                    // refresh.
                    if (mListView.getAdapter() != null) {
                        ((ContentAdapter) mListView.getAdapter()).notifyDataSetChanged();
                    }

                }

            }
        }
    }

    /**
     * Reuses the existing client and asks for exactly one fix.
     */
    void startSingleLocation() {
        if (locationClientSingle == null) {
            locationClientSingle = new AMapLocationClient(getApplicationContext());
        }

        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setOnceLocation(true);
        // An address is requested because the callback needs getCity(). Caching is disabled so a
        // fresh fix is reported instead of a stored one.
        locationOption.setNeedAddress(true);

        locationOption.setLocationCacheEnable(false);
        locationClientSingle.setLocationOption(locationOption);
        locationClientSingle.setLocationListener(locationSingleListener);
        locationClientSingle.startLocation();
    }


    /**
     * The listener registered by startSingleLocation. It saves the fix, resolves the city name to
     * a City and puts that city in row 0.
     */
    AMapLocationListener locationSingleListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                Log.i("MAPS", amapLocation.getCity() + amapLocation.getLatitude());
                mLocationConfirmed = true;
                Log.i(TAG, "location=111111111");
                PrefFactory.getDefaultPref().setLastLocation(amapLocation.getLatitude() + "," + amapLocation.getLongitude());
                RetailStoreManager.getInstance(SelectCityActivity.this).setLoation(amapLocation);
                RetailStoreManager.getInstance(SelectCityActivity.this).setLocationConfirmed(true);


                String cityname = amapLocation.getCity();
                LogX.trace(TAG, "Location changed: " + cityname);
                if (cityname == null) {
                } else {
                    if (cityname.endsWith("市")) {
                        cityname = cityname.substring(0, cityname.lastIndexOf("市"));
                    }

                    City city = SysalioManager.getInstance(SelectCityActivity.this).getBasicCityByName(cityname);
                    if (mList == null || city == null) {
                    }
                    else {
                        PrefFactory.getDefaultPref().setLastLoactedCityId(city.cityId);
                        city.isGpsCity = true;
                        if (mList.size() == 0) {
                            mList.add(city);
                        } else {
                            mList.set(0, city);
                        }
                        if (mListView.getAdapter() != null) {
                            ((ContentAdapter) mListView.getAdapter()).notifyDataSetChanged();
                        }

                    }

                }
            }
        }
    };


}
