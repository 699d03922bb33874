/*
 * Reformats the characters of an EditText or TextView into space-separated groups as the user
 * types: three characters first, then groups of four. For each edit, Android calls
 * beforeTextChanged, then onTextChanged, then afterTextChanged, and all three share the buffer and
 * the counters. The first clears the buffer and counts the existing spaces. The second copies the
 * new text into the buffer and decides whether to reformat. The third removes and reinserts the
 * spaces, writes the text back and places the cursor.
 */
package com.sysalio.view;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 输入手机号、卡号等，添加空格
 * */
public class PhoneNumFormatTextWatcher implements TextWatcher {
	private static final String TAG = "Sysalio-" + PhoneNumFormatTextWatcher.class.getSimpleName();
	// 添加分隔符前的字符长度
	private CharSequence mBeforeText;
	private int mBeforeTextLength = 0;

	// 添加分隔符后的字符长度
	private int mOnTextLength = 0;
	private boolean mIsChanged = false;
	private boolean mIsWholeText = false;
	private int mCursorLocation = 0;
	// Number of spaces contained in the text before the change
	private int mWhiteSpaceNumber = 0;
	private StringBuffer mBuffer = new StringBuffer();
	private char[] mTempChar;

	private EditText mEditText;
	private TextView mTextView;

	public PhoneNumFormatTextWatcher(EditText editText) {
		mEditText = editText;
	}

	public PhoneNumFormatTextWatcher(TextView textView) {
		mTextView = textView;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (mIsChanged) {

			if (mEditText != null) {
				mCursorLocation = mEditText.getSelectionEnd();
			}else{
				mCursorLocation = mTextView.getSelectionEnd();
			}

			int index = 0;
			// Removes every space before regrouping; the index advances only when nothing was
			// deleted, so consecutive spaces are all caught.
			while (index < mBuffer.length()) {
				if (mBuffer.charAt(index) == ' ') {
					mBuffer.deleteCharAt(index);
				} else {
					index++;
				}
			}

			int currentWhiteSpaceNumber = 0;
			// 在3、8、13、18、23、28、33等位置，加入'\s'符号
			for (index = 0; index < mBuffer.length(); index++) {
				if (index == 3 || index == 8 || index == 13 || index == 18 
						|| index == 23 || index == 28 || index == 33) {

					mBuffer.insert(index, ' ');
					currentWhiteSpaceNumber++;

				}
			}

			// The cursor moves right by the number of spaces gained. For example, typing "8" after
			// "123 4567" leaves the cursor at 9; the spaces go from 1 to 2, so it ends at 10,
			// after the "8".
			if (currentWhiteSpaceNumber > mWhiteSpaceNumber) {
				mCursorLocation += (currentWhiteSpaceNumber - mWhiteSpaceNumber);
			}

			mTempChar = new char[mBuffer.length()];
			mBuffer.getChars(0, mBuffer.length(), mTempChar, 0);

			String str = mBuffer.toString();
			// Clamps the cursor into the range from 0 to the new text length, since the shift
			// above can overshoot.
			if (mCursorLocation > str.length()) {
				mCursorLocation = str.length();
			} else if (mCursorLocation < 0) {
				mCursorLocation = 0;
			}

			// Text set or pasted whole leaves the cursor at its end.
			if (mIsWholeText) {
				mCursorLocation = str.length();
			}
			if (mEditText != null) {
				mEditText.setText(str);
			} else {
				mTextView.setText(str);
			}
			// When bound to a TextView, its text must be an Editable for this cast to succeed.
			Selection.setSelection(mEditText != null?mEditText.getText():(Editable) mTextView.getText(), mCursorLocation);
			// The setText call above fires the callbacks again. With mIsChanged still true, that
			// nested onTextChanged takes the final else branch and clears the flag, so the nested
			// afterTextChanged does nothing.
			mIsChanged = false;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

		// Keeps the old text and its length so that onTextChanged can recognise an edit that
		// changed nothing.
		mBeforeTextLength = s.length();
		mBeforeText = s;
		if (mBuffer.length() > 0) {
			mBuffer.delete(0, mBuffer.length());
		}
		mWhiteSpaceNumber = 0;
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) == ' ') {
				mWhiteSpaceNumber++;
			}
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		mOnTextLength = s.length();
		// The edit counts as whole-text when the replacement starts at 0 and covers the entire new
		// text, as with setText or a full paste.
		mIsWholeText = start == 0 && count == mOnTextLength;
		mBuffer.append(s.toString());
		// Text that is identical to what it was before needs no reformat. Otherwise a reformat
		// happens only for text longer than two characters.
		if (mOnTextLength == mBeforeTextLength && s.equals(mBeforeText)) {
			mIsChanged = false;
		} else if (mOnTextLength > 2 && !mIsChanged) {

			mIsChanged = true;

		} else {
			mIsChanged = false;
		}

	}
}
