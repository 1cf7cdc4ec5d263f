/*
 * Shows ticket-sale figures: two totals, month and year totals, and one row per sales channel.
 * onCreateView binds the views and starts a single HTTP request. The response is parsed with Gson
 * and closes the progress dialog. If the views still exist and the server's message reports
 * success, updateUI fills the totals and rebuilds the channel list. onDestroyView nulls the bound
 * views so that a late response returns early.
 */
package fensaro.xqsmanager.NewHome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import fensaro.ptmanager.R;
import fensaro.xqsmanager.bean.TicketSellBean;
import fensaro.xqsmanager.util.Constants;
import fensaro.xqsmanager.util.HttpUtils;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.ToastUtils;
import fensaro.xqsmanager.util.UIUtils;

import java.util.List;

/**
 * Package: fensaro.xqsmanager.NewHome
 *
 * @Description: 门票销售
 */
public class TicketSellFragment extends Fragment {

    @InjectView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @InjectView(R.id.tv_group_money)
    TextView tvGroupMoney;
    @InjectView(R.id.lin_channel)
    LinearLayout linChannel;
    @InjectView(R.id.tv_month_total)
    TextView tvMonthTotal;
    @InjectView(R.id.tv_month_total_unit)
    TextView tvMonthTotalUnit;
    @InjectView(R.id.tv_year_total)
    TextView tvYearTotal;
    @InjectView(R.id.tv_year_total_unit)
    TextView tvYearTotalUnit;
    /**
     * allType and allImage are parallel arrays: the channel name at index i uses the icon at index
     * i, so both must keep the same length and order.
     */
    private String[] allType = new String[]{"窗口", "网上购票", "APP", "微信公众号", "自助售票机", "其他"};
    private int[] allImage = new int[]{R.drawable.icon_shoupiao, R.drawable.icon_shoupiao, R.drawable.icon_app, R.drawable.icon_weixin, R.drawable.icon_shoupiao, R.drawable.icon_other};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ticketsell, null);
        ButterKnife.inject(this, view);
        getData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private void getData() {
        // The dialog opened here is closed by both the success and the error callback.
        UIUtils.showProgressDialog(getActivity(), "加载数据中");
        HttpUtils http = HttpUtils.getInstance();
        String url = Constants.SERVER_PATH + Constants.getTicketSell;
        LogUtil.e("运营概览-门票销售url=" + url);
        http.setData(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {

                Gson gson = new Gson();
                TicketSellBean ticketSellBean = null;
                try {
                    ticketSellBean = gson.fromJson(result, TicketSellBean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                UIUtils.closeProgressDialog();
                // onDestroyView has reset the views if the page was left before this answer came.
                if (linChannel == null) {
                    return;
                }
                if (ticketSellBean == null) {
                    showError();
                } else {
                    // A result only counts as success when its message equals "获取成功"; any other
                    // text, or a missing result, shows the error toast.
                    if (ticketSellBean.getGetTicketSaleResult() != null && ticketSellBean.getGetTicketSaleResult().getResponseMsg().equals("获取成功")) {
                        updateUI(ticketSellBean);
                    } else {
                        showError();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error only closes the dialog and logs the message, with no toast for
                // the user.
                UIUtils.closeProgressDialog();
                LogUtil.e("error=" + error.getMessage());
            }
        });

    }

    private void showError() {
        ToastUtils.showToast(getActivity(), "获取数据失败");
    }

    private void updateUI(TicketSellBean ticketSellBean) {
        TicketSellBean.GetTicketSaleResultBean getTicketSaleResultBean = ticketSellBean.getGetTicketSaleResult();
        tvTotalMoney.setText(getTicketSaleResultBean.getGroupTotals());
        tvGroupMoney.setText(getTicketSaleResultBean.getGroupTicketNum());
        // Reads the first totals entry, so the list must not be empty.
        tvMonthTotal.setText(getTicketSaleResultBean.getTotals().get(0).getMonth());
        tvYearTotal.setText(getTicketSaleResultBean.getTotals().get(0).getYear());
        // Clearing the rows first keeps a repeated update from adding duplicate channel rows.
        linChannel.removeAllViews();
        List<TicketSellBean.GetTicketSaleResultBean.RankBean> rankBeanList = getTicketSaleResultBean.getRank();
        addChannel(rankBeanList);

    }

    /**
     * Adds one inflated row per rank entry, in the server's order, with the channel name and its
     * sum.
     */
    private void addChannel(List<TicketSellBean.GetTicketSaleResultBean.RankBean> rankBeanList) {
        //1、遍历展示
        for (TicketSellBean.GetTicketSaleResultBean.RankBean bean : rankBeanList) {
            View mView = View.inflate(getActivity(), R.layout.list_item, null);
            ImageView iv_icon = (ImageView) mView.findViewById(R.id.iv_icon);

            TextView tv_name = (TextView) mView.findViewById(R.id.tv_name);
            TextView tv_sales_num = (TextView) mView.findViewById(R.id.tv_sales_num);
            TextView tv_sales_price = (TextView) mView.findViewById(R.id.tv_sales_price);
            tv_name.setText(bean.getName());
            tv_sales_num.setText(bean.getSum());
            // The name must match an allType entry exactly; if none matches, the row keeps
            // whatever icon the item layout gives it.
            for (int i = 0; i < allType.length; i++) {
                if (allType[i].equals(bean.getName())) {
                    iv_icon.setImageResource(allImage[i]);
                }
            }


            linChannel.addView(mView);

        }


    }
}
