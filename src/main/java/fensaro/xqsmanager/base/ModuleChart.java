/*
 * Turns parallel arrays of series titles, category labels and values into AChartEngine renderer
 * and dataset pairs for bar and line charts, plus a renderer and series for a category chart. A
 * renderer and its dataset should come from the same instance. Renderers add one series renderer
 * per color and a text label at x = i + 1 for each category, and the line dataset places category
 * k at x = k + 1, so labels and points line up. The constructor sets all the state, and the
 * builder methods only read it.
 */
package fensaro.xqsmanager.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.util.UIUtils;


import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Builds AChartEngine bar, line and category charts from parallel arrays. Entries in titles name the
 * series, xLabel holds one text label per category, and value holds one y value per category.
 */
public class ModuleChart{
	/**
	 * Series names. The bar and line datasets build one series per entry, and buildCategoryDataset
	 * uses titles[i] to name slice i.
	 */
	private String[] titles;
	/**
	 * One label per category. Its length sets how many points each series gets, and any length
	 * over 12 turns on horizontal panning.
	 */
	private String[] xLabel;
	/**
	 * One y value per category, indexed like xLabel, so it needs at least xLabel.length entries.
	 */
	private double[] value;
	/**
	 * Right end of the x axis for the line renderer only, since the bar renderer uses a fixed
	 * range.
	 */
	private double mXAxisMax ;
	private Context context;
	/**
	 * One series renderer is made per color, so this count sets how many series get styling.
	 */
	private int[] colors;
	public ModuleChart(Context ctx, String[] title, String[] x_label,
			double[] y_label, double max, int[] colors) {
		this.context = ctx;
		this.titles = title;
		this.xLabel = x_label;
		this.value = y_label;
		this.mXAxisMax = max;
		this.colors = colors;
	}
	
	/**
	 * Builds the bar renderer with y running from 0 to max. The x range 0.5 to 7.5 fits categories
	 * 1 to 7, each centered between half steps. With more than 12 labels the user can pan
	 * sideways, with the x range kept between 0 and 32.
	 */
	public XYMultipleSeriesRenderer getBarRenderer(double max) {
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setLabelsTextSize(context.getResources().getDimension(R.dimen.labels_size));
		mRenderer.setLegendTextSize(context.getResources().getDimension(R.dimen.labels_size));
		mRenderer.setMargins(new int[] {0, UIUtils.dip2px(context, 10), UIUtils.dip2px(context, 10), UIUtils.dip2px(context, 10)});	
		
		mRenderer.setXAxisMin(0.5);
		mRenderer.setXAxisMax(7.5);
		
		mRenderer.setYAxisMin(0);
		mRenderer.setYAxisMax(max);  
		// Y axis accuracy lable count
		mRenderer.setYLabels(10);
		// Zero numeric x labels hides the default tick numbers, so only the text labels added
		// below appear.
		mRenderer.setXLabels(0); 
		
		mRenderer.setGridColor(context.getResources().getColor(R.color.gray));
		mRenderer.setShowGrid(true);
		mRenderer.setLabelsColor(context.getResources().getColor(R.color.light_gray));
		mRenderer.setYLabelsAlign(Paint.Align.CENTER, 0);
		
		mRenderer.setBarSpacing(0.5);  
		mRenderer.setZoomButtonsVisible(false);
		if(xLabel.length > 12){
			mRenderer.setPanEnabled(true, false);
			mRenderer.setPanLimits(new double[]{0,32,0,0});
		}else{
			mRenderer.setPanEnabled(false, false);
		}
		mRenderer.setZoomEnabled(false, false);
		
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setMarginsColor(Color.WHITE);
		mRenderer.setYLabelsPadding(3f);
		for(int i=0;i<xLabel.length;i++){
			String x_Label = xLabel[i];
			// One label longer than four characters tilts every x label. For example, with "Mon"
			// and "Tuesday", both are drawn at -45 degrees.
			if(x_Label.length()>4){
				mRenderer.setXLabelsAngle(-45f);
				mRenderer.setXLabelsPadding(10f);
			}
		}
		mRenderer.setInScroll(true);
		mRenderer.setXLabels(0);
		// Add single renderer
		for (int color : colors) {
			// Series renderers pair with dataset series by position, so colors[0] styles the first
			// series.
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			mRenderer.addSeriesRenderer(r);
		}
		// Set the value of the X axis display 
		for (int i = 0; i < xLabel.length; i++) {
			mRenderer.addXTextLabel(i + 1, xLabel[i]);
		}
		return mRenderer;
		
		
		
	}
	
	
	/**
	 * Constructed bar graph data model
	 */
	public XYMultipleSeriesDataset getBarDataset() {
		// Each title becomes one series of xLabel.length values. Every series reads the same value
		// array, so with two titles both hold the same y values.
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for(int i = 0; i < titles.length; i++) {
			CategorySeries series = new CategorySeries(titles[i]);
			for(int k = 0; k < xLabel.length; k++) {
				series.add(value[k]);
			}
			dataset.addSeries(series.toXYSeries());
		}
		return dataset;
		
		
		
	}
	
	
	/**
	 * Unlike the bar renderer, the x axis here runs from 0.5 to the constructor's max, so the
	 * caller decides how many points fit on screen.
	 */
	public XYMultipleSeriesRenderer getLineRenderer(double max) {
		XYMultipleSeriesRenderer mRenderer = new XYMultipleSeriesRenderer(); 
		mRenderer.setLabelsTextSize(context.getResources().getDimension(R.dimen.labels_size));
		mRenderer.setLegendTextSize(context.getResources().getDimension(R.dimen.labels_size));
		mRenderer.setXLabels(0);
		// Margins: top, left, bottom, right
		mRenderer.setMargins(new int[] {0, UIUtils.dip2px(context, 20), UIUtils.dip2px(context, 20), UIUtils.dip2px(context, 20)});	
		
		mRenderer.setXAxisMin(0.5);
		mRenderer.setXAxisMax(mXAxisMax);
		mRenderer.setYAxisMin(0);
		mRenderer.setYAxisMax(max);  
		// Y axis accuracy lable count
		mRenderer.setYLabels(10);
		
		mRenderer.setAxesColor(context.getResources().getColor(R.color.light_gray));
		mRenderer.setGridColor(context.getResources().getColor(R.color.gray));
		mRenderer.setShowGrid(true);
		mRenderer.setLabelsColor(Color.BLACK);
		mRenderer.setYLabelsAlign(Paint.Align.CENTER, 0);
		mRenderer.setYLabelsPadding(3f);
		for(int i=0;i<xLabel.length;i++){
			String x_Label = xLabel[i];
			if(x_Label.length()>4){
				mRenderer.setXLabelsAngle(-45f);
				mRenderer.setXLabelsPadding(10f);
			}
		}
		mRenderer.setZoomButtonsVisible(false);
		if(xLabel.length > 12){
			mRenderer.setPanEnabled(true, false);
			mRenderer.setPanLimits(new double[]{0,32,0,0});
		}else{
			mRenderer.setPanEnabled(false, false);
		}
		mRenderer.setZoomEnabled(false, false);
		mRenderer.setApplyBackgroundColor(true);
		mRenderer.setMarginsColor(Color.WHITE);
		mRenderer.setInScroll(true);
		// Set up the color of the curve 
		for (int color : colors) {
			XYSeriesRenderer r = new XYSeriesRenderer();
			r.setColor(color);
			//Set the line of the curve 
			r.setLineWidth(5f);
			mRenderer.addSeriesRenderer(r);
		}
		// These calls replace the axes and label colors set earlier, so dark gray axes and light
		// gray labels are what the chart shows.
		mRenderer.setAxesColor(Color.DKGRAY);
		mRenderer.setLabelsColor(Color.LTGRAY);
		for (int i = 0; i < xLabel.length; i++) {
			// Set the abscissa display 
			mRenderer.addXTextLabel(i + 1, xLabel[i]);
		}
		return mRenderer;
	}
	
	
	/**
	 * Places value[k] at x = k + 1 to match the text labels from getLineRenderer. As in the bar
	 * dataset, every series reads the same value array.
	 */
	public XYMultipleSeriesDataset getLineDataset() {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();//Build a data series collection 
		for (int i = 0; i < titles.length; i++) {
			XYSeries series = new XYSeries(titles[i]);//Build multiple data sequence 
			for (int k = 0; k < xLabel.length; k++) {
				series.add(k+1, value[k]);//Inflection data   
			}
			dataset.addSeries(series);//Add the series to the data collection 
		}
		return dataset;
	}

	/**
	 * The colors parameter, not the field, decides the slice renderers, one per color in order.
	 * Values are hidden, so slices show only the labels built in buildCategoryDataset.
	 */
	public DefaultRenderer buildCategoryRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();
		renderer.setLabelsTextSize(context.getResources().getDimension(R.dimen.labels_size));
		renderer.setLegendTextSize(context.getResources().getDimension(R.dimen.labels_size));
		renderer.setZoomEnabled(true);
		renderer.setChartTitleTextSize(20);
		renderer.setDisplayValues(false);
		renderer.setShowLabels(true);
		renderer.setFitLegend(true);
		renderer.setZoomButtonsVisible(false);
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(Color.WHITE);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setInScroll(true);
		renderer.setPanEnabled(false);
		renderer.setClickEnabled(true);
		renderer.setStartAngle(180);
		renderer.setFitLegend(true);  
		renderer.setMargins(new int[]{20, 30, 15, 0});
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}
	
	/**
	 * Adds one entry per element of values. The title parameter names the whole series, while the
	 * titles field names each entry.
	 */
	public CategorySeries buildCategoryDataset(String title, double[] values) {
		CategorySeries series = new CategorySeries(title);
		for (int i = 0; i < values.length; i++) {
			// Each slice label joins a title, the value as a double and a percent sign. For
			// example, a title "A" with value 84 gives "A84.0%". titles needs at least values.length
			// entries.
			series.add(titles[i] + values[i]+"%", values[i]);
		}
		return series;
	}
}
