/*
 * Builds an AChartEngine line renderer and a dataset in which each title has its own row of
 * values, unlike ModuleChart, where all series share one row. The renderer puts text labels at x =
 * i + 1 and the dataset puts points at x = k + 1, so both should come from one instance. With more
 * than 12 labels, panning is turned on and the dataset switches to random values.
 */
package fensaro.xqsmanager.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import fensaro.ptmanager.R;

import java.util.Random;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class ModuleChart01 {
	private String[] titles;
	private String[] xLabel;
	/**
	 * One row per title and one column per category.
	 */
	private double[][] value;
	private double mXAxisMax ;
	private Context context;
	private int[] colors;
	public ModuleChart01(Context ctx, String[] title, String[] x_label,
			double[][] y_label, double max, int[] colors) {
		this.context = ctx;
		this.titles = title;
		this.xLabel = x_label;
		this.value = y_label;
		this.mXAxisMax = max;
		this.colors = colors;
	}
	
	
	
	public XYMultipleSeriesRenderer getLineRenderer(double max) {
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer(); 
		mRenderer.setLabelsTextSize(context.getResources().getDimension(R.dimen.labels_size));
		mRenderer.setLegendTextSize(context.getResources().getDimension(R.dimen.labels_size));
		mRenderer.setXLabels(0);
		// 上边，左边，底边，右边的距离
		mRenderer.setMargins(new int[] {20, 20, (int)context.getResources().getDimension(R.dimen.margin_chart), 0});	
		
		mRenderer.setXAxisMin(0.5);
		// The x range runs from 0.5 to the constructor's max, so only the categories up to that
		// point are on screen.
		mRenderer.setXAxisMax(mXAxisMax);
		mRenderer.setYAxisMin(0);
		mRenderer.setYAxisMax(max);  
		// Y轴显示的刻度标签个数
		mRenderer.setYLabels(10);
		// 网格颜色
		mRenderer.setGridColor(context.getResources().getColor(R.color.gray));
		mRenderer.setShowGrid(true);
		// 设置放大和缩放按钮 
		mRenderer.setZoomButtonsVisible(false);
		// 设置Y轴的刻度对齐方式 中 居中
		mRenderer.setYLabelsAlign(Paint.Align.CENTER, 0);
		// 设置坐标轴颜色 
		mRenderer.setAxesColor(Color.DKGRAY); 
		mRenderer.setLabelsColor(Color.BLACK);
		// No pan limits are set here, unlike ModuleChart.
		if(xLabel.length > 12){
			mRenderer.setPanEnabled(true, false);
		}else{
			mRenderer.setPanEnabled(false, false);
		}
		mRenderer.setZoomEnabled(false, false);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setMarginsColor(Color.WHITE);
		mRenderer.setYLabelsPadding(3f);
		for(int i=0;i<xLabel.length;i++){
			String x_Label = xLabel[i];
			// Any label longer than four characters tilts all labels by -45 degrees.
			if(x_Label.length()>4){
				mRenderer.setXLabelsAngle(-45f);
				mRenderer.setXLabelsPadding(10f);
			}
		}
		mRenderer.setInScroll(true);
		// 设置曲线的颜色
		for (int color : colors) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(color);
			//设置曲线的粗细
			r.setLineWidth(5f);
			mRenderer.addSeriesRenderer(r);
		}
		for (int i = 0; i < xLabel.length; i++) {
			// 设置横坐标显示 
			mRenderer.addXTextLabel(i + 1, xLabel[i]);
		}
		return mRenderer;
	}
	
	
	public XYMultipleSeriesDataset getLineDataset() {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();//构建数据系列集合 
		// 超过12个横坐标时使用随机数据
		Random r = new Random();
		// A new Random is made on each call, so repeated calls give different data. nextInt(20000)
		// yields whole numbers from 0 to 19999.
		for (int i = 0; i < titles.length; i++) {
			XYSeries series = new XYSeries(titles[i]);//构建多条数据序列 
			for (int k = 0; k < xLabel.length; k++) {
				if(xLabel.length>12){
					series.add(k+1, r.nextInt(20000));
				}else{
					// value needs titles.length rows, each with at least xLabel.length entries, or
					// the loop throws ArrayIndexOutOfBoundsException.
					series.add(k+1, value[i][k]);//拐点数据   
				}
			}
			dataset.addSeries(series);//将数据序列加入数据集合 
		}
		return dataset;
	}
	
}
