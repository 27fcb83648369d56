/*
 * Keeps the server's cart as the single source of truth: each load fills the lines list, rebuilds
 * the local cart and the total-count badge from it, and redraws the list and the total. Count
 * changes and deletions are never applied locally. Each one is sent to the server, and a
 * successful reply triggers a fresh cart load, so the screen always shows the server's result. One
 * HttpListener serves all three request kinds and tells them apart by the what codes. EventBus
 * drives the edit toggle and outside reloads, and the fragment posts EventBusToHome codes so that
 * Home can follow the editing state.
 */
package com.mimerel.propertyred.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.dao.ShopGoodsEntity;
import com.mimerel.propertyred.event.EventBusToHome;
import com.mimerel.propertyred.event.EventBusToShopCart;
import com.mimerel.propertyred.event.SingleShopEvent;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.GoodsBean;
import com.mimerel.propertyred.response.ShopCartInSideBean;
import com.mimerel.propertyred.response.ShopCartOutSideBeanSelectionTemp;
import com.mimerel.propertyred.response.ShopCartOutSideBeanTemp;
import com.mimerel.propertyred.response.ShopCartSeletctionDatasTools;
import com.mimerel.propertyred.response.SingleObjectTools;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.ui.groupbuy.AccountPayTransActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart tab: the user's cart lines from the server (getCartShopInfo) with price, count and the
 * total; the local cart and the badge follow it. －/＋ change a line's count (saveOrUpdateCart with
 * -1/+1). The toolbar's 编辑/完成 (EventBusToShopCart 2734) switches to editing, where 删除 takes a
 * line out (saveOrUpdateCart with minus its count). 结算 opens checkout with the lines.
 * SingleShopEvent 272 reloads.
 */
public class ShopCartTwoFragment extends FragmentClamour {

    /**
     * The what codes: WHAT_CART marks a cart load, and either of the other two marks a count
     * change whose reply is handled the same way, by reloading the cart.
     */
    private static final int WHAT_CART = 629;
    private static final int WHAT_UPDATE = 630;
    private static final int WHAT_DELETE = 631;

    private View viewShopCart;
    private TextView textViewTotal;
    /**
     * The list the adapter was built on. showCart refills it in place, so the adapter sees the new
     * rows after notifyDataSetChanged, and click positions index it directly.
     */
    private final List<ShopCartInSideBean> lines = new ArrayList<>();
    /**
     * A subset of lines holding the lines from area-limited shops. They are kept out of the total
     * and out of checkout, but still counted and shown.
     */
    private final List<ShopCartInSideBean> limitedLines = new ArrayList<>();
    private CartAdapter adapter;
    /**
     * Decides whether rows show their delete button. It is toggled by EventBusToShopCart 2734 and
     * reset to false whenever the tab is shown again.
     */
    private boolean editing;

    public static ShopCartTwoFragment newInstance() {
        return new ShopCartTwoFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard stops a second registration, which EventBus would reject for an already
        // registered subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so setup, the 2732 post and the first load happen only on
        // the first call; later calls return the same view.
        if (viewShopCart == null) {
            viewShopCart = inflater.inflate(R.layout.shopcarttwofragment, container, false);
            initLoading(viewShopCart);
            textViewTotal = viewShopCart.findViewById(R.id.textviewshopcarttotal);
            RecyclerView recyclerView = viewShopCart.findViewById(R.id.recyclerviewshopcart);
            recyclerView.setLayoutManager(new LinearLayoutManager(getLifecycleActivity()));
            adapter = new CartAdapter();
            adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
                // Positions come from the adapter, whose data is this same list, so the clicked
                // line is the one on screen.
                ShopCartInSideBean line = lines.get(position);
                if (view.getId() == R.id.textviewcartdelete) {
                    // Sending the negative of the current count brings the server count to 0. For
                    // example, a line with count 3 is sent productCount -3, which takes the line
                    // out of the cart.
                    update(line, -line.getProductCount(), WHAT_DELETE);
                } else {
                    // Only the plus button sends +1. Every other child click that is not delete,
                    // which here means the minus button, sends -1.
                    update(line, view.getId() == R.id.textviewcartplus ? 1 : -1, WHAT_UPDATE);
                }
            });
            recyclerView.setAdapter(adapter);
            viewShopCart.findViewById(R.id.textviewshopcartsettle).setOnClickListener(v -> settle());
            // Tells Home the cart starts out of editing mode; 2732 is the same code the toggle
            // posts when editing turns off.
            EventBus.getDefault().post(new EventBusToHome(2732));
            gainData();
        }
        Session.handlerFragment(viewShopCart);
        return viewShopCart;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the tab again leaves editing mode, tells Home through 2732 that editing is
            // off, and reloads the cart from the server.
            editing = false;
            EventBus.getDefault().post(new EventBusToHome(2732));
            gainData();
        }
    }

    @Override
    protected void gainData() {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().getCartShopInfo(), RequestMethod.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("shopInfoId", _sessionErrorActivity.getShopInfoId());
        params.put("communityId", _sessionErrorActivity.getCommunityId());
        request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        startRequest(WHAT_CART, request, params, httpListener, true, false);
    }

    /** Adds change to the line's count on the server; a count down to 0 takes the line out. */
    private void update(ShopCartInSideBean line, int change, int what) {
        Request<JSONObject> request = NoHttp.createJsonObjectRequest(Constants.getInstance().saveOrUpdateCart(), RequestMethod.POST);
        Map<String, Object> params = new HashMap<>();
        params.put("productId", line.getProductId());
        params.put("productCount", change);
        request.setDefineRequestBodyForJson(JSON.toJSONString(params));
        // The request goes through the shared httpListener; on code 20000 it reloads the cart
        // instead of changing the local line, so the count shown is always the server's.
        startRequest(what, request, params, httpListener, true, true);
    }

    /** 结算: the cart's lines go to checkout (from the cart, 273). */
    private void settle() {
        ArrayList<GoodsBean> goods = new ArrayList<>();
        for (ShopCartInSideBean line : lines) {
            // Area-limited lines are skipped. For example, if the cart holds two available lines
            // and one limited line, checkout receives only the two available ones, each with its
            // product id and count.
            if (limitedLines.contains(line)) {
                continue;
            }
            GoodsBean bean = new GoodsBean();
            bean.setProductId(line.getProductId());
            bean.setProductCount(line.getProductCount());
            goods.add(bean);
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("extra_productlist", goods);
        // 273 tells the checkout screen that the list comes from the cart.
        bundle.putInt("extra_jumpfrom_where", 273);
        ActivityUtils.startActivity(bundle, AccountPayTransActivity.class);
    }

    private void showCart(ShopCartOutSideBeanSelectionTemp data) {
        lines.clear();
        // Lines of area-limited shops are listed and counted like the others (Home's local cart keeps
        // them too), so they can be taken out; they stay out of the total and of 结算.
        limitedLines.clear();
        if (data != null) {
            // Both shop groups are walked in the same loop. A null group is replaced with an empty
            // list and a shop with null products is skipped, so missing parts of the reply just
            // give fewer lines.
            for (List<ShopCartOutSideBeanTemp> shops : Arrays.asList(data.getAvailableShopInfo(), data.getAreaLimitedShopInfo())) {
                for (ShopCartOutSideBeanTemp shop : shops == null ? new ArrayList<ShopCartOutSideBeanTemp>() : shops) {
                    if (shop.getProducts() != null) {
                        lines.addAll(shop.getProducts());
                        // This is an identity check on the list reference, which marks the
                        // products of the second group as limited.
                        if (shops == data.getAreaLimitedShopInfo()) {
                            limitedLines.addAll(shop.getProducts());
                        }
                    }
                }
            }
        }
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        // The local cart is cleared and then refilled from the server's lines, so it mirrors the
        // server exactly, including area-limited lines.
        _sessionErrorActivity.deleteShopCarAll(false);
        for (ShopCartInSideBean line : lines) {
            ShopGoodsEntity entity = new ShopGoodsEntity();
            entity.setProductid(String.valueOf(line.getProductId()));
            entity.setNumber(line.getProductCount());
            _sessionErrorActivity.insertShopCar(entity, mActivityInstance);
            // count adds up every line, limited ones included, and feeds both the badge and the
            // total text.
            count += line.getProductCount();
            // Only priced, non-limited lines add to the total. For example, 12.50 × 2 plus 3.00 ×
            // 1 gives 28.00; a limited line at 5.00 × 4 adds 4 to count but nothing to the total.
            if (line.getSalesPrice() != null && !limitedLines.contains(line)) {
                total = total.add(line.getSalesPrice().multiply(BigDecimal.valueOf(line.getProductCount())));
            }
        }
        _sessionErrorActivity.setTotalNumber(count);
        adapter.notifyDataSetChanged();
        // The total is rounded half-up to two decimals, so 3.145 shows as 3.15. The format string
        // receives the currency symbol, the amount and the item count, in that order.
        textViewTotal.setText(getString(R.string.shopcarttotal, currency(), total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(), count));
        // An empty cart shows the no-data view, and tapping that view reloads through
        // onClickNoData.
        if (lines.isEmpty()) {
            fillNullDataView(getString(R.string.shopcartempty), R.drawable.errorserver);
        } else {
            loadingGone();
        }
    }

    private String currency() {
        String symbol = _sessionErrorActivity.getCurrencySymbol();
        // A missing symbol becomes an empty string, so amounts are shown without one instead of
        // with the text null.
        return symbol == null ? "" : symbol;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadToShopCart(EventBusToShopCart event) {
        if (event != null && event.getMessage() == 2734) {
            editing = !editing;
            // Home is told the new state: 2731 while editing and 2732 otherwise. The redraw then
            // shows or hides each row's delete button.
            EventBus.getDefault().post(new EventBusToHome(editing ? 2731 : 2732));
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThreadShop(SingleShopEvent event) {
        // Only message 272 causes a reload; other SingleShopEvent messages are ignored.
        if (event != null && event.getMessage() == 272) {
            gainData();
        }
    }

    @Override
    protected void onClickNoData(View v) {
        gainData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private final HttpListener<JSONObject> httpListener = new HttpListener<JSONObject>() {
        @Override
        public void onSucceed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            // Replies with a status other than 200 are dropped, and so are replies that arrive
            // after the fragment has left its activity, since showCart needs the views and
            // getString.
            if (response.getHeaders().getResponseCode() != 200 || !isAdded()) {
                return;
            }
            if (what == WHAT_CART) {
                ShopCartSeletctionDatasTools tools = ShopCartSeletctionDatasTools.getShopCartDatasTools(response.get().toString());
                // A parsed reply with a code other than 20000 is reported through
                // CommUtils.onError. A null parse result is ignored, and the old list stays on
                // screen.
                if (tools != null && tools.getCode() == 20000) {
                    showCart(tools.getData());
                } else if (tools != null) {
                    CommUtils.onError(true, mActivityInstance, tools.getCode(), tools.getMessage());
                }
            } else {
                SingleObjectTools tools = SingleObjectTools.getSingleObject(response.get().toString());
                if (tools != null && tools.getCode() == 20000) {
                    // Any successful count change or deletion leads to a full reload, which
                    // rebuilds the lines, the local cart, the badge and the total.
                    gainData();
                } else if (tools != null) {
                    CommUtils.onError(true, mActivityInstance, tools.getCode(), tools.getMessage());
                }
            }
        }

        @Override
        public void onFailed(int what, Response<JSONObject> response, Request<JSONObject> request, Map<String, Object> params) {
            if (isAdded()) {
                // Network errors are only shown while the fragment is attached.
                netWorkError();
            }
        }
    };

    private class CartAdapter extends BaseQuickAdapter<ShopCartInSideBean, BaseViewHolder> {

        CartAdapter() {
            // The adapter shares the fragment's lines list, so refilling lines and calling
            // notifyDataSetChanged is enough to redraw it.
            super(R.layout.shopcartitem, lines);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShopCartInSideBean item) {
            helper.setText(R.id.textviewcartname, item.getProductFullName());
            // The price line reads as symbol, price, × and count. A null price is shown as the
            // text null because of string concatenation.
            helper.setText(R.id.textviewcartprice, currency() + item.getSalesPrice() + " × " + item.getProductCount());
            helper.getView(R.id.textviewcartdelete).setVisibility(editing ? View.VISIBLE : View.GONE);
            // All three buttons are registered as child clicks, so they reach the listener set in
            // onCreateView, which routes by view id.
            helper.addOnClickListener(R.id.textviewcartdelete);
            helper.addOnClickListener(R.id.textviewcartminus);
            helper.addOnClickListener(R.id.textviewcartplus);
        }
    }
}
