/*
 * Shows a statistics screen with today's order count and amount, month and year totals, and a
 * per-channel list. onCreateView inflates the layout, binds the views and starts one request.
 * getData sends it through HttpUtils behind a progress dialog. The success listener parses the
 * JSON with Gson into ECommerceBean and passes its data to updateView, which calls addChannel to
 * rebuild the rows inside linType. Both listeners close the dialog first, then return at once when
 * linType is null, because onDestroyView resets the bound views once the page is left.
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
import fensaro.xqsmanager.bean.ECommerceBean;
import fensaro.xqsmanager.util.HttpUtils;
import fensaro.xqsmanager.util.LogUtil;
import fensaro.xqsmanager.util.ToastUtils;
import fensaro.xqsmanager.util.UIUtils;

import java.text.NumberFormat;

public class JacenTownFragment extends Fragment {
    /**
     * These fields are set by ButterKnife.inject in onCreateView and nulled by onDestroyView, so
     * they hold views only between those two calls.
     */
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_month_count)
    TextView tvMonthCount;
    @InjectView(R.id.tv_month_count_unit)
    TextView tvMonthCountUnit;
    @InjectView(R.id.tv_year_count)
    TextView tvYearCount;
    @InjectView(R.id.tv_year_count_unit)
    TextView tvYearCountUnit;
    @InjectView(R.id.tv_month_amount)
    TextView tvMonthAmount;
    @InjectView(R.id.tv_month_amount_unit)
    TextView tvMonthAmountUnit;
    @InjectView(R.id.tv_year_amount)
    TextView tvYearAmount;
    @InjectView(R.id.tv_year_amount_unit)
    TextView tvYearAmountUnit;
    @InjectView(R.id.lin_type)
    LinearLayout linType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params of the XML root are not applied, and the container
        // argument goes unused.
        View root = inflater.inflate(R.layout.fragment_jacen_town, null);
        // Binding must come before getData, because the listeners it schedules write into these
        // fields.
        ButterKnife.inject(this, root);
        initView();
        // This runs each time the view is created, so coming back to the fragment fetches the
        // figures again.
        getData();
        return root;
    }

    private void initView() {
    }

    private void getData() {
        // Both listeners close this dialog, so it is dismissed whether the request succeeds or
        // fails.
        UIUtils.showProgressDialog(getActivity(), "加载数据中");
        HttpUtils http = HttpUtils.getInstance();
        String url = "http://app.example/app/orderApi/findShopStatistics.jhtml";
        LogUtil.e("运营概览-电商url=" + url);
        http.setData(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                UIUtils.closeProgressDialog();
                // onDestroyView has reset the views if the page was left before this answer came.
                if (linType == null) {
                    return;
                }
                Gson gson = new Gson();
                try {
                    // A body whose fields do not match ECommerceBean's types throws
                    // JsonSyntaxException, which is caught below.
                    ECommerceBean eb = gson.fromJson(s, ECommerceBean.class);
                    // Only code 0 counts as success. Any other code, an empty body, or malformed
                    // JSON below shows the same failure toast and leaves the earlier values on screen.
                    if (eb != null && eb.getCode() == 0) {
                        updateView(eb.getData());
                    } else {
                        showError("请求数据失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    showError("请求数据失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                UIUtils.closeProgressDialog();
                // This is the same guard as on the success path: an error arriving after the view
                // is destroyed shows no toast.
                if (linType == null) {
                    return;
                }
                showError("网络错误");
                LogUtil.e("error=" + volleyError.getMessage());
            }
        });
    }

    /**
     * Fills the summary from one DataBean. The day count and amount are shown as given. Month and
     * year values above 10000 are scaled to ten-thousands. Then the channel rows are rebuilt. The
     * nested getters are called without null checks, so each section has to be present in the
     * response.
     */
    private void updateView(ECommerceBean.DataBean data) {
        // The currency format follows the device's default locale, so the symbol and digit
        // grouping vary with it. At least two decimals are always printed.
        NumberFormat nb = NumberFormat.getCurrencyInstance();
        nb.setMinimumFractionDigits(2);
        tvCount.setText(data.getDay().getCount() + "");
        tvAmount.setText(nb.format(data.getDay().getAmount()));

        // values above 10000 are shown in units of ten thousand
        if (data.getOrderCount().getMonth() > 10000) {
            // Dividing by 10000.0 keeps the fraction: 12345 gives 1.2345, which %.2f prints as
            // 1.23.
            tvMonthCount.setText(String.format("%.2f", data.getOrderCount().getMonth() / 10000.0));
            tvMonthCountUnit.setText("万单");
        } else {
            tvMonthCount.setText(data.getOrderCount().getMonth() + "");
            tvMonthCountUnit.setText("单");
        }
        if (data.getOrderAmount().getMonth() > 10000) {
            // The amount is divided by 10000 before currency formatting, and the unit label beside
            // it carries the scale.
            tvMonthAmount.setText(nb.format(data.getOrderAmount().getMonth() / 10000));
            tvMonthAmountUnit.setText("万元");
        } else {
            tvMonthAmount.setText(nb.format(data.getOrderAmount().getMonth()));
            tvMonthAmountUnit.setText("元");
        }

        // The year figures follow the same above-10000 rule and unit labels as the month figures.
        if (data.getOrderCount().getYear() > 10000) {
            tvYearCount.setText(String.format("%.2f", data.getOrderCount().getYear() / 10000.0));
            tvYearCountUnit.setText("万单");
        } else {
            tvYearCount.setText(data.getOrderCount().getYear() + "");
            tvYearCountUnit.setText("单");
        }
        if (data.getOrderAmount().getYear() > 10000) {
            tvYearAmount.setText(nb.format(data.getOrderAmount().getYear() / 10000));
            tvYearAmountUnit.setText("万元");
        } else {
            tvYearAmount.setText(nb.format(data.getOrderAmount().getYear()));
            tvYearAmountUnit.setText("元");
        }

        // Clearing first keeps rows from piling up when a later response calls updateView again.
        // addChannel then appends five rows.
        linType.removeAllViews();
        ECommerceBean.DataBean.DayGroupBean dd = data.getDayGroup();

        addChannel(dd);
    }

    /**
     * Builds five rows from list_item in a fixed order: 农家乐, 民宿, 导游, 特产, 门票. Each row has an icon,
     * a fixed label, that channel's count from dd.getCount() and its currency-formatted amount
     * from dd.getAmount(). To add a channel, both getters need a matching method and this method
     * needs another row block.
     */
    private void addChannel(ECommerceBean.DataBean.DayGroupBean dd) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        nf.setMinimumFractionDigits(2);
        // Inflating with a null root returns the row itself. addView then attaches it to linType
        // with that container's default layout params.
        View l1 = View.inflate(getActivity(), R.layout.list_item, null);
        ImageView ivIcon1 = (ImageView) l1.findViewById(R.id.iv_icon);
        TextView tvName1 = (TextView) l1.findViewById(R.id.tv_name);
        TextView tvSalesNum1 = (TextView) l1.findViewById(R.id.tv_sales_num);
        TextView tvSalesPrice1 = (TextView) l1.findViewById(R.id.tv_sales_price);
        ivIcon1.setImageResource(R.drawable.icon_nongjiale);
        tvName1.setText("农家乐");
        // Appending "" turns the count into text, so setText is not handed a number to resolve as
        // a string resource id.
        tvSalesNum1.setText(dd.getCount().getFoods() + "");
        tvSalesPrice1.setText(nf.format(dd.getAmount().getFoods()));
        linType.addView(l1);


        View l2 = View.inflate(getActivity(), R.layout.list_item, null);
        ImageView ivIcon2 = (ImageView) l2.findViewById(R.id.iv_icon);
        TextView tvName2 = (TextView) l2.findViewById(R.id.tv_name);
        TextView tvSalesNum2 = (TextView) l2.findViewById(R.id.tv_sales_num);
        TextView tvSalesPrice2 = (TextView) l2.findViewById(R.id.tv_sales_price);
        ivIcon2.setImageResource(R.drawable.icon_hotel);
        tvName2.setText("民宿");
        tvSalesNum2.setText(dd.getCount().getHotel() + "");
        tvSalesPrice2.setText(nf.format(dd.getAmount().getHotel()));
        linType.addView(l2);

        View l3 = View.inflate(getActivity(), R.layout.list_item, null);
        ImageView ivIcon3 = (ImageView) l3.findViewById(R.id.iv_icon);
        TextView tvName3 = (TextView) l3.findViewById(R.id.tv_name);
        TextView tvSalesNum3 = (TextView) l3.findViewById(R.id.tv_sales_num);
        TextView tvSalesPrice3 = (TextView) l3.findViewById(R.id.tv_sales_price);
        ivIcon3.setImageResource(R.drawable.icon_daoyou);
        tvName3.setText("导游");
        tvSalesNum3.setText(dd.getCount().getGuide() + "");
        tvSalesPrice3.setText(nf.format(dd.getAmount().getGuide()));
        linType.addView(l3);


        View l4 = View.inflate(getActivity(), R.layout.list_item, null);
        ImageView ivIcon4 = (ImageView) l4.findViewById(R.id.iv_icon);
        TextView tvName4 = (TextView) l4.findViewById(R.id.tv_name);
        TextView tvSalesNum4 = (TextView) l4.findViewById(R.id.tv_sales_num);
        TextView tvSalesPrice4 = (TextView) l4.findViewById(R.id.tv_sales_price);
        ivIcon4.setImageResource(R.drawable.icon_special);
        tvName4.setText("特产");
        tvSalesNum4.setText(dd.getCount().getGoods() + "");
        tvSalesPrice4.setText(nf.format(dd.getAmount().getGoods()));
        linType.addView(l4);


        View l5 = View.inflate(getActivity(), R.layout.list_item, null);
        ImageView ivIcon5 = (ImageView) l5.findViewById(R.id.iv_icon);
        TextView tvName5 = (TextView) l5.findViewById(R.id.tv_name);
        TextView tvSalesNum5 = (TextView) l5.findViewById(R.id.tv_sales_num);
        TextView tvSalesPrice5 = (TextView) l5.findViewById(R.id.tv_sales_price);
        ivIcon5.setImageResource(R.drawable.icon_ticket);
        tvName5.setText("门票");
        tvSalesNum5.setText(dd.getCount().getTicket() + "");
        tvSalesPrice5.setText(nf.format(dd.getAmount().getTicket()));
        linType.addView(l5);

    }

    /**
     * Both listeners use this for every failure. Because they return early once the views are
     * reset, no toast appears after the page is left.
     */
    private void showError(String s) {
        ToastUtils.showToast(getActivity(), s);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the bound views is what lets the pending request's listeners detect, through
        // linType, that the page is gone.
        ButterKnife.reset(this);
    }
}
