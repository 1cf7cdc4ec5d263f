package fensaro.xqsmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import fensaro.ptmanager.R;

/**
 * A ListView whose first row is the pull_refresh_head header, so its data rows count from 1.
 */
public class PullRefreshListView extends ListView {

	public PullRefreshListView(Context context) {
		this(context, null);
	}

	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addHeaderView(LayoutInflater.from(context).inflate(R.layout.pull_refresh_head, this, false), null, false);
	}
}
