/*
 * Lets the user pick a country dialling code from an indexed list and returns it to the caller.
 * onCreate requests the country list from the server; on success it stores the parsed list in
 * countryList and starts LocationDataLoader, whose onPostExecute attaches a ContentAdapter over
 * that list to the indexable list view. ContentAdapter groups rows under letter headers and maps
 * each fast-scroll letter to a list position through the pinyin of each name's first character. A
 * row tap saves the chosen code in preferences, puts it in the result intent as selected_country
 * with RESULT_OK, and closes the screen.
 */
package com.sysalio.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.entity.City;
import com.sysalio.entity.Country;
import com.sysalio.entity.HttpRequestParam;
import com.sysalio.fusion.FusionCode;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.StringMatcher;
import com.sysalio.view.indexablelist.IndexableListView;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;

public class SelectCountryActivity extends SysalioBaseActivity
{
    /**
     * Cities built by LocationDataLoader, with the GPS entry first and then the common city list;
     * replaced as a whole in onPostExecute.
     */
    private List<City>      mList   = new ArrayList<City>();
    /**
     * Countries parsed from the server reply and replaced on success; the adapter and the click
     * handler both index into this list, so rows and tap positions line up only while it stays the
     * same list.
     */
    private List<Country> countryList = new ArrayList<Country>();

    private IndexableListView mListView;
    private ListView         mSearchListView;
    /**
     * Set to true by the loader when a last-located city id is stored.
     */
    private boolean        mLocationConfirmed = false;
    private boolean        mAllowBack         = false;

    
    protected String TAG  = "11SelectCityActivity";

    @Override
    public void onCreate(
            Bundle inBundle)
    {
        // The layout and showControlBar are assigned before super.onCreate so they are already in
        // place when the base class's onCreate runs.
        setContentView(R.layout.activity_select_country);
        showControlBar = false;
        super.onCreate(inBundle);
                
        // The country list must arrive before LocationDataLoader runs, because onPostExecute
        // builds the adapter from countryList. On failure the loader never starts; a message is
        // shown and the screen closes so it can be opened again.
        HttpRequestParam request = new HttpRequestParam( "getallmobilecountrycode");
		request.addParam("udid", FusionField.user.getUdid());
		request.addParam("memberid", FusionField.user.getMemberID());
		SysalioHttpUtil.getInstance(SelectCountryActivity.this).sendHttpRequest(request, new IHttpRequestCallBack() {
			@Override
			public void onSuccessd(int resultCode, AlaResponse response) 
			{
					// CountCodeList in the reply body is a JSON array; it is turned back into text
					// so fastjson can bind each element to a Country.
					JSONArray countryArray = response.getResponseContent().getBodyArray("CountCodeList");
					countryList = JSON.parseArray(countryArray.toString(),Country.class);
					Log.i("countryList",countryList.get(0).getCountry());
					new LocationDataLoader().execute();
			}
			@Override
			public void onFailed(HttpException error, String msg) 
			{
				Toast.makeText(SelectCountryActivity.this, "获取国家列表失败", Toast.LENGTH_SHORT).show();
				SelectCountryActivity.this.finish();
			}
		});
        
        neekCheckUpdata = false;
    }
    
    @Override
    protected void onResume()
    {
        // initWidgetProperty hides the back button; this makes it visible again on every resume,
        // before the base onResume runs.
        mBack.setVisibility(View.VISIBLE);
        super.onResume();
        
    }
    
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
	@Override
    protected void initWidgetEvent() 
	{
		// initWidgetProperty also sets a title from resources, so whichever of the two runs later
		// decides the title shown.
		mServiceTitle.setText("选择国家或地区");


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick( AdapterView<?> inParent, View view,
                    int inPosition, long inId)
            {

            
                // The position indexes countryList directly, because the adapter wraps that same
                // list. The country code is stored under the city name key, where the login screens read it.
                PrefFactory.getDefaultPref().setSelectedCityName(countryList.get(inPosition).getCountryCode());
                Log.i("country", countryList.get(inPosition).getCountry() + countryList.get(inPosition).getCountryCode() + "--" + countryList.get(inPosition).getCountry_ID());
                Intent intent=new Intent();
    			intent.putExtra("selected_country", countryList.get(inPosition).getCountryCode());
    			setResult(RESULT_OK,intent);
    			SelectCountryActivity.this.finish();
            }

                    });

        super.initWidgetEvent();
		
    }
	
	
    @Override
    protected void initWidgetProperty()
    {
        super.initWidgetProperty();
        mServiceTitle.setText(R.string.city_select_title);
        mBack.setVisibility(View.GONE);
        mXFunc.setVisibility(View.GONE);
        mSearchListView  = (ListView) findViewById(R.id.l_city_list);
        mListView = (IndexableListView) findViewById(R.id.indexable_listview);
        // Fast scroll draws the letter index, whose letters come from the adapter's getSections.
        mListView.setFastScrollEnabled(true);
        ((ListView) mSearchListView).setDivider(null);
        ((ListView) mListView).setDivider(null);
    }
    
    /**
     * Keeps a row's child views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder
    {
        LinearLayout cityCatalogNode;
        TextView     city_code;
        View item_divit;
        TextView     cityCatalog;
        TextView     cityName;
    }
    
    /**
     * Supplies country rows with first-letter headers and implements SectionIndexer over the 27
     * letters in mSections, so the indexable list can jump from a letter to its first country.
     */
    private class ContentAdapter extends BaseAdapter implements SectionIndexer
    {
        // A字母到Z字母，加上“#”符号，共有27个索引
        private String   mSections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";
        private List<Country> mCityList;
        private Context  mContext;

        public ContentAdapter(Context context, List<Country> cityList)
        {
            super();
            this.mCityList = cityList;
            this.mContext = context;
        }

        public int getCount()
        {
            return mCityList.size();
        }
        
        /**
         * 根据分类的首字母获取其第一次出现位置
         */
        public int getPositionForSection(int section) {
            // Scans from the requested section down toward 0 and returns the first row that
            // matches the first section with any match, or 0 if none does. Example: a tap on D
            // (index 3) with no D or C names but some B names tries i=3, then 2, then 1, and
            // returns the position of the first B country.
            String strItem="";
            // Uppercase, toneless pinyin lets the first letter of a syllable compare directly with
            // the capital letters in mSections.
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            for (int i = section; i >= 0; i--) {
                for (int j = 0; j < getCount(); j++) {
                    // Section 0 compares the name's first character against the digits 0 to 9
                    // rather than against a letter.
                    if (i == 0) {
                        for (int numberIndex = 0; numberIndex <= 9; numberIndex++) {
                            if (StringMatcher.match(
                                    String.valueOf(((Country) getItem(j))
                                            .getCountry().charAt(0)),
                                    String.valueOf(numberIndex))) {
                                return j;
                            }
                        }
                    } else {
                        // Reset for each row so a letter from the previous row cannot carry over
                        // when this row's lookup yields nothing.
                        strItem="";
                        try {
                            String [] strItemPinYinArray = PinyinHelper.toHanyuPinyinStringArray(((Country) getItem(j)).getCountry().charAt(0), format);
                            // pinyin4j returns null for a character that has no pinyin, such as a
                            // Latin letter; strItem then stays empty.
                            if(strItemPinYinArray!=null)
                            {
                                strItem= String.valueOf(strItemPinYinArray[0].charAt(0));
                                // Names containing 长 whose first syllable starts with Z are filed
                                // under C.
                                if (((Country) getItem(j)).getCountry()
                                        .contains("长") && strItem.equals("Z")) {
                                    strItem = "C";
                                }
                            }


                        } catch (BadHanyuPinyinOutputFormatCombination e) {
                            
                            e.printStackTrace();
                        }

                        if (StringMatcher.match(
                                strItem,
                                        String.valueOf(mSections.charAt(i)))) {
                            return j;
                        }
                    }
                }
            }
            return 0;
        }

        public int getSectionForPosition(int position)
        {
            return 0;
        }

        public Object[] getSections()
        {
            // One single-letter string per character of mSections, in order, so section index i
            // stands for mSections.charAt(i).
            String[] sections = new String[mSections.length()];
            for (int i = 0; i < mSections.length(); i++)
            {
                sections[i] = String.valueOf(mSections.charAt(i));
            }
            return sections;
        }

        public Object getItem(int position)
        {
            return mCityList.get(position);
        }

        public long getItemId(int position)
        {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A null convertView means a new row, so it is inflated and its views cached;
            // otherwise the holder stored in the recycled view's tag is reused.
            if (convertView == null)
            {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.country_item, null);
                holder = new ViewHolder();
                holder.item_divit = convertView.findViewById(R.id.item_divit);
                holder.city_code = (TextView) convertView.findViewById(R.id.city_code);
                holder.cityCatalog = (TextView) convertView.findViewById(R.id.city_catalog);
                holder.cityName = (TextView) convertView.findViewById(R.id.city_name);
                holder.cityCatalogNode = (LinearLayout) convertView.findViewById(R.id.l_city_catalog);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();
            }

            
            holder.city_code.setText(""+mCityList.get(position).getCountryCode());
            // Both visibilities are reset on every call because a recycled row keeps whatever its
            // previous use set; these defaults stand for position 0, which always shows its
            // header.
            holder.cityCatalogNode.setVisibility(View.VISIBLE);
            holder.item_divit.setVisibility(View.GONE);
            holder.cityName.setText(mCityList.get(position).getCountry());
            // The header letter comes from each Country's getFirstLetter, not from the pinyin used
            // by getPositionForSection.
            holder.cityCatalog.setText(mCityList.get(position).getFirstLetter());
            if (position != 0)
            {
                // A header appears only where the first letter changes: with Albania then Algeria,
                // both under A, the second row hides the header and shows the item divider
                // instead.
                if (mCityList.get(position).getFirstLetter().equals(mCityList.get(position - 1).getFirstLetter()))
                {
                    holder.cityCatalogNode.setVisibility(View.GONE);
                    holder.item_divit.setVisibility(View.VISIBLE);
                }
                else 
                {
                    holder.cityCatalogNode.setVisibility(View.VISIBLE);
                    holder.item_divit.setVisibility(View.GONE);
                }
            }
            return convertView;
        }
    }

/* ============================ 加载城市列表 ============================= */

    private class LocationDataLoader extends AsyncTask<Void, Void, List<City>>
    {
        
        /**
         * Runs off the main thread and builds the city list with a GPS entry first, followed by
         * the common cities from mSysalioManager.
         */
        @Override
        protected List<City> doInBackground(Void... response)
        {
            List<City> loadedCityItems = new ArrayList<City>();
            List<City> cityItems = mSysalioManager.getCommonCityList();
            City gpsCity = null;
            String cityId = PrefFactory.getDefaultPref().getLastLoactedCityId();
            // A stored id other than FusionCode.EMT_STR means a location was found earlier; its
            // city is looked up and the location counts as confirmed.
            if(!(cityId.equals(FusionCode.EMT_STR)))
            {
                gpsCity = mSysalioManager.getBasiCityById(cityId);
                mLocationConfirmed = true;
            }
            else
            {
                gpsCity = new City();
                gpsCity.cityName = getString(R.string.city_gps_locating);
            }
            // Covers a stored id that the lookup cannot resolve: a placeholder with the locating
            // text is used, so the first entry is never null.
            if(gpsCity==null)
            {
               gpsCity = new City();
               gpsCity.cityName = getString(R.string.city_gps_locating);
            }
            gpsCity.isGpsCity = true;
            loadedCityItems.add(gpsCity);
            loadedCityItems.addAll(cityItems);
            return loadedCityItems;
        }

        @Override
        protected void onPostExecute( List<City> loadCityItem)
        {
            dismissProgressBar();
            // The loaded cities are kept in mList, but the adapter is built from countryList, so
            // list positions match countryList as the click handler expects.
            mList = loadCityItem;
            
            List<Country> loadCityItemCountry = countryList;
            
			ContentAdapter contentAdapter = new ContentAdapter(SelectCountryActivity.this, loadCityItemCountry);
            // 设置显示快速索引
            ((ListView) mListView).setAdapter(contentAdapter);
        }

        @Override
        protected void onCancelled()
        {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute()
        {
            // Shows the progress dialog on the main thread before doInBackground starts;
            // onPostExecute calls dismissProgressBar when loading ends.
            showProgressDialog();
            super.onPreExecute();
        }
    }
}
