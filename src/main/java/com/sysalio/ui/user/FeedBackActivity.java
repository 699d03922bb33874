/*
 * Feedback form: four category buttons act as a single-choice group, with mSuggestType holding the
 * chosen code (1 to 4) and toggleFeedType highlighting the matching button. initWidgetProperty
 * looks up the views, fills mFeedTypeList and preselects the aesthetics category, and
 * initWidgetEvent registers the buttons so their clicks reach onClick. Submitting runs checkForms,
 * checks the content again and hands mail, content and type to mSysalioManager.userSendFeedback.
 * The asynchronous answer comes back through handleEvent, which on success shows a toast and later
 * switches to MainActivity.
 */
package com.sysalio.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sysalio.entity.JsonResponse;
import com.sysalio.fusion.FusionCode;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.server.response.SysalioCommonResponse;
import com.sysalio.ui.common.SysalioBaseActivity;
import com.sysalio.ui.common.MainActivity;
import com.sysalio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈界面
 * 
 */
@Deprecated
public class FeedBackActivity extends SysalioBaseActivity{
   
	/**
	 * These codes are sent to the server as the feedback type; 0 means no category is chosen, and
	 * checkForms rejects it.
	 */
	private static final int SUGGEST_TYPE_DEFAULT		= 0;// 未选择的情况:默认
	private static final int SUGGEST_TYPE_UGLY			= 1;// 审美问题
	private static final int SUGGEST_TYPE_NOT_EASY		= 2;// 不好用
	private static final int SUGGEST_TYPE_UNSTABLE		= 3;// 不稳定
	private static final int SUGGEST_TYPE_OTHER			= 4;// 其他问题
	
    private Button 	mFeedTypeUgly;	// 审美问题
    private Button 	mFeedTypeBadUse;
    private Button 	mFeedTypeUnstable;
    private Button 	mFeedTypeOther;
    private EditText mUserMail;
    private EditText mFeedContent;
    private Button 	mCommit;
    private int 	mSuggestType = 0;		// 意见类型
    /**
     * Holds the four category buttons in the order added in initWidgetProperty, so toggleFeedType
     * can reset every button that is not the selected one.
     */
    private List<Button> mFeedTypeList = new ArrayList<Button>();
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_feed_back);
		super.onCreate(savedInstanceState);
	}

    /**
     * 点击事件回调
     */
    @Override
    public void onClick(View v) {
    	super.onClick(v);
    	// Each category case stores its code before highlighting its button, so mSuggestType and
    	// the highlighted button always match.
    	switch(v.getId()) {
    		case R.id.b_unstable: {
    			mSuggestType = SUGGEST_TYPE_UNSTABLE;
    			toggleFeedType(mFeedTypeUnstable);
    			break;
    		}
    		case R.id.b_not_easy: {
    			mSuggestType = SUGGEST_TYPE_NOT_EASY;
    			toggleFeedType(mFeedTypeBadUse);
    			break;
    		}
			case R.id.b_ugly: {
				mSuggestType = SUGGEST_TYPE_UGLY;
    			toggleFeedType(mFeedTypeUgly);
	    		break;
			}
			case R.id.b_other: {
				mSuggestType = SUGGEST_TYPE_OTHER;
    			toggleFeedType(mFeedTypeOther);
    			break;
			}
			// The submit button uses the login_button id from the layout; nothing is sent unless
			// checkForms passes and the content differs from FusionCode.EMT_STR.
			case R.id.login_button: {
				if(!checkForms()) {
					return;
				}
				// mUserMail is bound to e_user_mail, so this value is the sender's e-mail
				// address, not a title.
				String mail = mUserMail.getText().toString();
				String content = mFeedContent.getText().toString();
				if(content == null || content.equals(FusionCode.EMT_STR)) {
				    showToast(getString(R.string.user_alert_input_content));
				    return;
				}
				mSysalioManager.userSendFeedback(mail, content, mSuggestType);
				break;
			}
    	}
    }
    
    @Override
	public void handleEvent(int resultCode, AlaResponse result) {
		// The base class judges the result first; event and content are read only when it accepts
		// them.
		if(!analyzeAsyncResultCode(resultCode, result)) {
			return;
		}
		int event = result.getResponseEvent();
		JsonResponse response = result.getResponseContent();
		// 29: 意见反馈提交结果 ("suggestadd" maps to USER_FEEDBACK_ADD)
		if (result instanceof SysalioCommonResponse && event == SysalioCommonResponse.USER_FEEDBACK_ADD && resultCode == 0) {
			handleSendFeedback(response);
			showToast(getString(R.string.user_alert_feed_success));
			// After 2000 ms, MainActivity opens with tab_index 3, so the success toast shows
			// before the screen changes.
			new Handler().postDelayed(new Runnable(){
			    @Override
				public void run() {
			        Bundle b = new Bundle();
			        b.putInt("tab_index", 3);
			        jumpToPage(MainActivity.class, b);
			    }
			 }, 2000);
		}
    }
    
    /**
	 * 初始化控件事件
	 */
	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		addWidgetEventListener(mFeedTypeUgly);
		addWidgetEventListener(mFeedTypeBadUse);
		addWidgetEventListener(mFeedTypeUnstable);
		addWidgetEventListener(mFeedTypeOther);
		addWidgetEventListener(mCommit);
	}
	
	/**
	 * 初始化控件属性
	 */
	@Override
	protected void initWidgetProperty() {
		super.initWidgetProperty();
		mUserMail = (EditText)findViewById(R.id.e_user_mail);
		mFeedContent = (EditText)findViewById(R.id.e_content);
		mServiceTitle.setText(getString(R.string.app_feedback));
		mFeedTypeUgly = (Button)findViewById(R.id.b_ugly);
		mFeedTypeBadUse = (Button)findViewById(R.id.b_not_easy); 
		mFeedTypeUnstable = (Button)findViewById(R.id.b_unstable);
		mFeedTypeOther = (Button)findViewById(R.id.b_other);
		mCommit = (Button)findViewById(R.id.login_button);
		mFeedTypeList.add(mFeedTypeUgly);
		mFeedTypeList.add(mFeedTypeBadUse);
		mFeedTypeList.add(mFeedTypeUnstable);
		mFeedTypeList.add(mFeedTypeOther);
		// Preselecting the aesthetics category makes mSuggestType start at 1 instead of the
		// unchosen 0, and the highlight matches it from the first frame.
		mSuggestType = SUGGEST_TYPE_UGLY;
		toggleFeedType(mFeedTypeUgly);
	}
	
	/**
	 * 重写检查页面数据有效性方法，校验反馈类型、内容和邮箱
	 */
	@Override
	protected boolean checkForms(){	
		// A missing type, an empty address or a badly formatted address each shows a toast and
		// returns false before the base class's own check is consulted.
		if(mSuggestType == SUGGEST_TYPE_DEFAULT) {
			showToast("请选择反馈类型！");
			return false;
		}

		if(StringUtil.isEmpty(mFeedContent.getText().toString())){
			showToast(R.string.user_alert_input_content);
		}
		
		String userEmail = mUserMail.getText().toString();
		if(StringUtil.isEmpty(userEmail)) {
			showToast("请填写邮件！");
			return false;
		} else if(!StringUtil.emailFormat(userEmail)) {
			showToast("请输入正确的电子邮件！");
			return false;
		}
		
		return super.checkForms();
	}


	/**
	 * 处理发送意见的结果
	 */
	private void handleSendFeedback(JsonResponse response) {
	}
	
	/**
	 * 切换意见分类
	 */
    private void toggleFeedType(Button type) {
        // Buttons are compared by reference, so only the exact Button passed in gets m_on_bg and
        // every other listed button gets m_bg. For example, tapping b_not_easy lights
        // mFeedTypeBadUse and clears the other three.
        for(int i = 0; i < mFeedTypeList.size(); i++) {
        	Button b = mFeedTypeList.get(i);
        	if(b == type) {
        		b.setBackgroundResource(R.drawable.m_on_bg);
        	} else {
        		b.setBackgroundResource(R.drawable.m_bg);
        	}
        }
	}
}
