/*
 * Fetches the signed-in user's step counts and draws them in two bar charts: one plots the current
 * readings, one the daily history. initWidgetEvent styles the first chart, wires the back button
 * and checks the network. It then shows one progress dialog and sends two asynchronous requests
 * keyed by member id and udid. Each callback fills its own chart, or sets the "network is poor,
 * try later" text on it. The current-steps callback replaces the jsonArray field. The history
 * callback fills dayLabels, which its x-axis formatter reads each time the chart draws.
 */
package com.sysalio.Health;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sysalio.entity.HttpRequestParam;
import com.sysalio.entity.JsonResponse;
import com.sysalio.entity.StepList;
import com.sysalio.fusion.FusionField;
import com.sysalio.mobclient.R;
import com.sysalio.server.response.AlaResponse;
import com.sysalio.ui.common.BaseActivity;
import com.sysalio.util.SysalioHttpUtil;
import com.sysalio.util.IHttpRequestCallBack;
import com.sysalio.util.NetUtil;
import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lidroid.xutils.exception.HttpException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Both charts are set up in initWidgetEvent rather than onCreate.
 */
public class HealthCharActivity extends BaseActivity {

	private BarChart chart;
	private BarChart chart1;
	public ImageButton b_back;
	boolean isNodate;

	JSONArray jsonArray = new JSONArray();
	/**
	 * The first chart's x-axis formatter indexes this array by the truncated x value, so its 24
	 * entries cover x 0 to 23. For example, 13.0 becomes "1pm". Blank entries draw no label at
	 * their slot.
	 */
	protected final String[] hourLabels = new String[] { " ", "1am", "2am", " ",
			"4am", "5am", "6am", "7am", "8am", "  ", "10am",
			"11am", "12pm", "1pm", "2pm", "  ", "4pm",
			"5pm", "6pm", "7pm", "8pm", "  ", "10pm", "11pm" };

	// x-axis labels for the daily history chart
	protected final String[] dayLabels = new String[90];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before anything else, because the chart and button lookups in
		// initWidgetEvent need views from it.
		setContentView(R.layout.activity_health_char);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void initWidgetEvent() {
		super.initWidgetEvent();
		TextView t_service = (TextView) findViewById(R.id.t_service);
		t_service.setText("运动信息");

		chart = (BarChart) findViewById(R.id.chart1);
		chart1 = (BarChart) findViewById(R.id.chart2);
		// After 100 ms, both charts show a grey "loading" text while they have no data. It stays
		// until setData or an error text replaces it.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				chart.setNoDataText("正在加载…");
				chart.setNoDataTextColor(getResources().getColor(R.color.color_cccccc));
				chart.invalidate();
				chart1.setNoDataText("正在加载…");
				chart1.setNoDataTextColor(getResources().getColor(R.color.color_cccccc));
				chart1.invalidate();
			}
		}, 100);

		chart.getDescription().setEnabled(false);

		chart.setMaxVisibleValueCount(24);

		XAxis xaxis = chart.getXAxis();
		xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xaxis.setDrawGridLines(false);
		xaxis.setTextColor(Color.parseColor("#a8b7b7"));
		xaxis.setTextSize(13f);
		// Only about seven of the 24 hour slots get a label, so the formatter is asked for a few
		// positions only.
		xaxis.setLabelCount(7);

		YAxis rightaxis = chart.getAxisRight();
		rightaxis.setTextColor(Color.parseColor("#ffffffff"));
		rightaxis.setDrawGridLines(false);
		final YAxis leftaxis = chart.getAxisLeft();
		leftaxis.setTextColor(Color.parseColor("#a8b7b7"));
		leftaxis.setTextSize(13f);
		// A minimum of 0 and no bottom space make the bars rise from the axis line.
		leftaxis.setAxisMinimum(0f);
		leftaxis.setLabelCount(4);
		leftaxis.setSpaceBottom(0);

		chart.setScaleEnabled(false);
		chart.setPinchZoom(false);
		chart.setExtraBottomOffset(10);
		chart.setDrawBarShadow(false);
		chart.setDrawGridBackground(false);
		// Bar x values are entry indexes, so a bar's index picks its hour label.
		xaxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {
				return hourLabels[(int) value];
			}
		});
		chart.setScaleXEnabled(false);

		b_back = (ImageButton) this.findViewById(R.id.b_back);
		b_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// With no network, both charts get the error text and the method returns. That skips both
		// requests and all of the history chart's styling.
		if (!NetUtil.CheckNetWork(this)) {

			showToast("网络不给力，请稍后重试");
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					chart.setNoDataText("网络不给力，请稍后重试");
					chart.setNoDataTextColor(getResources().getColor(R.color.color_cccccc));
					chart.invalidate();
					chart1.setNoDataText("网络不给力，请稍后重试");
					chart1.setNoDataTextColor(getResources().getColor(R.color.color_cccccc));
					chart1.invalidate();
				}
			}, 100);
			return;
		}

		// The progress dialog is shared by both requests. The current-steps callback dismisses it
		// after reading the array or on failure, and the history callback dismisses it after
		// parsing.
		showProgressDialog();
		HttpRequestParam httpRequestParam = new HttpRequestParam("getusercurrentsportsinfo");
		httpRequestParam.addParam("memberid",FusionField.user.getMemberID());
		httpRequestParam.addParam("udid",FusionField.user.getUdid());
		SysalioHttpUtil.getInstance(HealthCharActivity.this).sendHttpRequest(httpRequestParam,new IHttpRequestCallBack() {
			@Override
			public void onSuccessd(int resultCode, AlaResponse result) {
				JsonResponse resContent = result.getResponseContent();
				// When the result code is judged a failure, only the first chart gets the error
				// text. Nothing is plotted and the dialog is left open.
				boolean isSuc = analyzeAsyncResultCode(resultCode, result);
				if (!isSuc) {
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							chart.setNoDataText("网络不给力，请稍后重试");
							chart.setNoDataTextColor(getResources().getColor(R.color.color_cccccc));
							chart.invalidate();
						}
					}, 100);
					return;
				}
				// Fixes the axis at 0–3000 when the currentSteps text is "0"; otherwise the range
				// follows the data.
				if(resContent.getBodyField("currentSteps").equals("0")) {
					leftaxis.setAxisMaximum(3000);
					leftaxis.setAxisMinimum(0f);}
				// currentStepsDetail holds one step value per slot, in slot order.
				JSONArray bodyArray = resContent.getBodyArray("currentStepsDetail");
				Log.i("SysalioHttpUtil", bodyArray.toString() + "<<<<<<<");
				dismissProgressBar();

				try {
					// The field is replaced with an array rebuilt from the response text. If the
					// array is empty, getString(0) in the log line throws, the catch below takes
					// it, and the chart keeps its placeholder.
					HealthCharActivity.this.jsonArray = new JSONArray(bodyArray.toString());
					Log.i("SysalioHttpUtil", HealthCharActivity.this.jsonArray.getString(0) + "<----<jsonArray----->" + HealthCharActivity.this.jsonArray.length());
					ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
					for (int i = 0; i < HealthCharActivity.this.jsonArray.length(); i++) {
						float val = 0;
						try {
							// If get throws, val stays 0 and a zero-height bar still fills slot i.
							// This keeps x positions aligned with the hour labels.
							val = Float.parseFloat(HealthCharActivity.this.jsonArray.get(i).toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Entry i sits at x = i. For example, the 14th value is at x = 13 and is
						// labelled "1pm".
						yVals1.add(new BarEntry(i, val));

					}

					BarDataSet set1 = new BarDataSet(yVals1, "Data Set");
					int[] colorss = {getResources().getColor(R.color.tab_text_color_orangecir)};
					set1.setColors(colorss);
					set1.setDrawValues(false);
					ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
					dataSets.add(set1);

					BarData data = new BarData(dataSets);

					data.setHighlightEnabled(false);
					// setData replaces the placeholder text. setFitBars pads the x range so the
					// outer bars are not cut off at the chart edges.
					chart.setData(data);
					chart.setFitBars(true);
					chart.invalidate();

					chart.getXAxis();
					chart.getLegend().setEnabled(false);
					// The visible window is limited to at most 24 x units, which is one full day
					// of slots.
					chart.setVisibleXRange(0, 24);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailed(HttpException error, String msg) {
				dismissProgressBar();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						chart.setNoDataText("网络不给力，请稍后重试");
						chart.setNoDataTextColor(getResources().getColor(R.color.color_cccccc));
						chart.invalidate();
					}
				}, 100);
			}
		});

		{
			// The history chart is styled only after the first request is sent. Both requests run
			// asynchronously, so their callbacks may arrive in either order.
			chart1.getDescription().setEnabled(false);
			chart1.setMaxVisibleValueCount(7);
			XAxis chart1xaxis = chart1.getXAxis();
			chart1xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			chart1xaxis.setDrawGridLines(false);
			chart1xaxis.setTextColor(Color.parseColor("#a8b7b7"));
			chart1xaxis.setTextSize(13f);
			chart1xaxis.setLabelCount(7);
			YAxis rightaxis1 = chart1.getAxisRight();
			rightaxis1.setTextColor(Color.parseColor("#ffffffff"));
			rightaxis1.setDrawGridLines(false);
			YAxis leftaxis1 = chart1.getAxisLeft();
			leftaxis1.setTextColor(Color.parseColor("#a8b7b7"));
			leftaxis1.setTextSize(13f);
			// As on the first chart, a zero minimum and no bottom space start the bars at the axis
			// line.
			leftaxis1.setAxisMinimum(0f);
			leftaxis1.setLabelCount(4);
			leftaxis1.setSpaceBottom(0);
			chart1.setScaleEnabled(false);
			chart1.setPinchZoom(false);
			chart1.setExtraBottomOffset(10);
			chart1.setDrawBarShadow(false);
			chart1.setDrawGridBackground(false);

			//得到前90天列表
			HttpRequestParam httpRequestParam1 = new HttpRequestParam("getuserhistorysportsinfobyday");
			httpRequestParam1.addParam("memberid",
					FusionField.user.getMemberID());
			httpRequestParam1.addParam("udid",
					FusionField.user.getUdid());
			SysalioHttpUtil.getInstance(HealthCharActivity.this).sendHttpRequest(httpRequestParam1,
					new IHttpRequestCallBack() {
						@Override
						public void onSuccessd(int resultCode, AlaResponse result) {
							boolean isSuc = analyzeAsyncResultCode(resultCode, result);
							if (!isSuc) {
								new Handler().postDelayed(new Runnable() {
									@Override
									public void run() {
										chart1.setNoDataText("网络不给力，请稍后重试");
										chart1.setNoDataTextColor(getResources().getColor(R.color.color_cccccc));
										chart1.invalidate();
									}
								}, 100);
								return;
							}

							//http 获取
							JsonResponse resContent = result.getResponseContent();
							JSONArray jsonArray = resContent.getBodyArray("stepList");

							Log.i("SysalioHttpUtil", jsonArray.toString());

							// fastjson maps each stepList element to a StepList. Only its steps
							// and uploaddate strings are read below.
							List<StepList> lists = JSON.parseArray(jsonArray.toString(), StepList.class);
							Log.i("SysalioHttpUtil", lists.size() + "----size");

							dismissProgressBar();
							ArrayList<BarEntry> yVals2 = new ArrayList<BarEntry>();

							// Only the newest dayLabels.length (90) items are kept. For example,
							// with 100 items start is 10, items 10 to 99 become x 0 to 89, and
							// count is 90. With 5 items start is 0 and count is 5.
							int start = Math.max(0, lists.size() - dayLabels.length);
							for (int i = start; i < lists.size(); i++)  //steps==yvalues,uploaddate
							{
								// steps arrives as text and is parsed to the bar height.
								// uploaddate becomes the matching x label.
								float val = Float.parseFloat(lists.get(i).steps);
								dayLabels[i - start] = lists.get(i).uploaddate;

								yVals2.add(new BarEntry(i - start, val));

							}
							// The last kept bar, at index count - 1, is relabelled "today" (今日),
							// replacing its upload date. With 5 items that is dayLabels[4].
							int count = lists.size() - start;
							if (count > 0) {
								dayLabels[count - 1] = "今日";
							}
							// The formatter reads dayLabels at render time, so the labels must
							// be filled before invalidate.
							chart1.getXAxis().setValueFormatter(new ValueFormatter() {
								@Override
								public String getFormattedValue(float value) {
									return dayLabels[(int) value];
								}
							});

							BarDataSet set2 = new BarDataSet(yVals2, "Data Set");
							int[] colorss = {getResources().getColor(R.color.tab_text_color_orangecir)};
							set2.setColors(colorss);
							set2.setDrawValues(false);
							ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
							dataSets.add(set2);

							BarData data = new BarData(dataSets);

							data.setHighlightEnabled(false);
							// Each bar is half an x unit wide, which leaves a gap between adjacent
							// days.
							data.setBarWidth(0.5f);
							chart1.setData(data);
							chart1.setFitBars(true);
							chart1.invalidate();

							chart1.getLegend().setEnabled(false);
							// At most 7 days are visible at once. Scaling is disabled, so the rest
							// are reached by scrolling.
							chart1.setVisibleXRange(0, 7);
							// With a 7-unit window, starting 7 before the bar count shows the last
							// days, ending with the last bar labelled 今日.
							chart1.moveViewToX(Math.max(0, count - 7));
						}

						@Override
						public void onFailed(HttpException error, String msg) {
							// On failure, a toast is shown and, after 100 ms, the history chart
							// shows the error text. The first chart is left as its own callback
							// set it.
							showToast("网络不给力，请稍后重试");
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									chart1.setNoDataText("网络不给力，请稍后重试");
									chart1.setNoDataTextColor(getResources().getColor(R.color.color_cccccc));
									chart1.invalidate();
								}
							}, 100);
						}
					});

		}


}

}
