/*
 * Shows a four-page swipeable introduction with an enter button that appears only on the last
 * page. initWidgetProperty attaches an adapter that inflates one image page per drawable, and
 * initWidgetEvent shows or hides the button as pages change. Pressing the button opens
 * MainActivity with tab_index 3 and records that the introduction was played.
 */
package com.sysalio.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sysalio.configuration.PrefFactory;
import com.sysalio.mobclient.R;

public class IntroduceNewActivity extends SysalioBaseActivity{

    private ViewPager mViewPager;
    Button mBtnEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_introduce);
        showControlBar = false;

        mBtnEnter = (Button) findViewById(R.id.btn_enter);
        mBtnEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches make the same jump, and the played flag is set to true afterwards
                // in either case.
                if(!PrefFactory.getDefaultPref().getIntroducePlayed()){
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab_index",3);
                    jumpToPage(MainActivity.class,bundle,true);
                }else{
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab_index",3);
                    jumpToPage(MainActivity.class,bundle,true);
                }
                PrefFactory.getDefaultPref().setIntroducePlayed(true);

            }
        });

        this.neekCheckUpdata = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initWidgetEvent() {
        super.initWidgetEvent();
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageSelected(int position) {
                // Position 3 is the last of the four images. If images are added or removed, this
                // index must be changed to match the array length.
                if(position == 3){
                    mBtnEnter.setVisibility(View.VISIBLE);
                }else{
                    mBtnEnter.setVisibility(View.GONE);
                }
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
            }

        });

    }

    @Override
    protected void initWidgetProperty() {
        super.initWidgetProperty();
        mViewPager = (ViewPager)findViewById(R.id.v_view_pager);
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(mViewPagerAdapter);
    }

    public class ViewPagerAdapter extends PagerAdapter {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**
         * Each entry becomes one page, and getCount follows this array's length.
         */
        private Integer[] mIntroduceImageIds = new Integer[] {
                R.drawable.a1,
                R.drawable.a2,
                R.drawable.a3,
                R.drawable.new4
        };

        @Override
        public int getCount() {
            //返回页数
            return mIntroduceImageIds.length;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            //从当前container中删除指定位置（position）的View
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, final int position) {
            // A fresh view is inflated for every page and added at index 0. destroyItem removes it
            // again, so the pager only holds the pages it currently needs.
            View pager = inflater.inflate(R.layout.introduce_pager_view_new, null);
            ImageView image = (ImageView)pager.findViewById(R.id.i_pager_image);
            Drawable id = getResources().getDrawable(mIntroduceImageIds[position]);
            image.setImageDrawable(id);

            //View自身会被加入到container中
            ((ViewPager) container).addView(pager, 0);
            return pager;
        }

        @Override
        public int getItemPosition(Object object){
            // POSITION_NONE makes the pager rebuild every page on a data change instead of reusing
            // the existing ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            //由于instantiateItem函数返回的就是View自身，因此isViewFromObject只需判定两者是否相等即可
            return view == object;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the pager's page views once the activity is destroyed.
        mViewPager.removeAllViews();
    }
}
