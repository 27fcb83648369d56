/*
 * Binds the home screen's sections in a RecyclerView whose rows are each one MultipleHomeItem, and
 * picks each row's layout by its item type. Each row's data comes from the item's
 * getHomeTopBeanOutSide() bean. Most rows hold a nested RecyclerView or a Banner, and each bind
 * builds a fresh inner adapter from that bean's list and attaches it. Clicks on sections and inner
 * items go to ClickItemTools, WebViewNormalActivity or a toast. Those calls get the stored Session
 * and Activity. Titles and the currency symbol fall back to values in the default MMKV store, and
 * after that to fixed strings or resources.
 */
package com.mimerel.propertyred.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.bean.MultipleHomeItem;
import com.mimerel.propertyred.imagespick.MyGridLayoutManager;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.response.GoodsBean;
import com.mimerel.propertyred.response.HomeDatas;
import com.mimerel.propertyred.response.HomeDatasNoticeSimple;
import com.mimerel.propertyred.response.HomeTopBean;
import com.mimerel.propertyred.ui.home.ClickItemTools;
import com.mimerel.propertyred.ui.home.HomeFragment;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.tencent.mmkv.MMKV;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;
import com.youth.banner.util.LogUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Multi-type adapter for the home list. The item type returned by each MultipleHomeItem must be
 * one registered in the constructor, because convert switches on that same number.
 */
public class PeopleMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleHomeItem, BaseViewHolder> {

    /**
     * Passed on to ClickItemTools for navigation that needs the current session, from goods
     * headers and grid item clicks.
     */
    private final Session mSession;
    /**
     * Activity given to the constructor. It is used as the Context for the jump helpers, for
     * toasts and for the grid layout managers of types 9 and 10.
     */
    private final Activity errorActivity;

    /**
     * Registers a layout for each item type before any row is bound. The fragment is read only
     * here, for its isNeedNotice flag. Types 8, 9 and 10 share one layout, and convert finds the
     * same recyclerviewtuan id in each of them.
     */
    public PeopleMultipleItemQuickAdapter(Activity activity, HomeFragment fragment, Context context, Session
            session, List<MultipleHomeItem> data) {
        // The list goes to the base adapter, which owns it from here on; the item types are
        // registered after this call.
        super(data);
        errorActivity = activity;
        mSession = session;
        //1.首页四宫格
        addItemType(6, R.layout.home_item_people_four_view);
        //2.首页公告
        if (fragment.isNeedNotice) {
            // Type 0 (the notice carousel) gets a layout only when the fragment asks for notices
            // at construction time. The flag is not checked again later.
            addItemType(0, R.layout.home_item_people_dot_view);
        }
        //3.生活服务
        addItemType(1, R.layout.home_item_people_text_image_two);
        //4.到家服务类
        addItemType(2, R.layout.home_item_people_image_view);
        //5.社区动态标题
        addItemType(3, R.layout.home_notice_header_more);
        //6.首页动态公告
        addItemType(4, R.layout.home_item_people_horizontal_view);
        //7.物业自管区
        addItemType(5, R.layout.home_item_people_goods_view_nobg);
        //8.新鲜预售
        addItemType(7, R.layout.homepresalefooterview);
        //9.社区拼团
        addItemType(8, R.layout.hometuanfooterview);
        //10.供销便利
        addItemType(9, R.layout.hometuanfooterview);
        //11.供销农资
        addItemType(10, R.layout.hometuanfooterview);
    }

    /**
     * Builds the title bar placed as a header above a goods grid. The left text is the section
     * title and the right text is a fixed prompt, and a tap anywhere on the bar runs the given
     * listener. The header is inflated with the application context from Utils.getApp(), not with
     * the Activity.
     */
    private View getNormalHeaderView(RecyclerView recyclerView, String leftTitle, View.OnClickListener listener) {
        View view;
        // When the grid already has a parent, that parent is used as the inflation root without
        // attaching. This lets the header's root layout parameters be resolved against it. A
        // detached grid is inflated with no root, and its root layout parameters are then dropped.
        if (!ObjectUtils.isEmpty(recyclerView.getParent())) {
            // The cast assumes that the parent returned by getParent is a ViewGroup, which holds
            // for views placed inside a layout.
            view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.hometuangongheader, (ViewGroup) recyclerView
                    .getParent(), false);
        } else {
            view = LayoutInflater.from(Utils.getApp()).inflate(R.layout.hometuangongheader, null);
        }
        // inflate returns the inflated root, so this check passes after a normal inflate.
        if (!ObjectUtils.isEmpty(view)) {
            TextView textviewleft = view.findViewById(R.id.textviewleft);
            TextView textViewRight = view.findViewById(R.id.textmoreright);
            textviewleft.setText(leftTitle);
            textViewRight.setText("为你推荐 >");
            // The listener is set on the whole header view rather than on the right-hand text, so
            // the left title is tappable too.
            view.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * Binds one home row by its view type. Each branch pulls its data from
     * item.getHomeTopBeanOutSide() and builds and attaches a new inner adapter on every bind. On
     * rebinding, the nested list is therefore replaced and not updated in place. Any view type not
     * listed here reaches the default branch and throws.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultipleHomeItem item) {
        switch (helper.getItemViewType()) {
            //首页公告轮播
            case 0:
                // The list must not be null here, since size() is called on it straight away.
                List<HomeDatas> noticeScrollBeanList = item.getHomeTopBeanOutSide().getNoticeScrollBeanList();
                // Each entry is one banner page holding up to two notice summaries. For example, 5
                // notices give pages (0,1), (2,3) and (4), so 3 pages, and the last one has only
                // titleOne set.
                ArrayList<HomeDatasNoticeSimple> noticeSimpleList = new ArrayList<>();
                //每两条公告合并为一页
                for (int index = 0; index < noticeScrollBeanList.size(); index += 2) {
                    HomeDatasNoticeSimple noticeSimple = new HomeDatasNoticeSimple();
                    HomeDatas firstNotice = noticeScrollBeanList.get(index);
                    // A null entry in the source list leaves that slot of the page unset but still
                    // keeps the page.
                    if (firstNotice != null) {
                        noticeSimple.setTitleOne(firstNotice.getSummary());
                    }
                    int nextIndex = index + 1;
                    // The bound check stops an odd-length list from reading past its end on the
                    // last pair.
                    if (nextIndex < noticeScrollBeanList.size()) {
                        HomeDatas secondNotice = noticeScrollBeanList.get(nextIndex);
                        if (secondNotice != null) {
                            noticeSimple.setTitleTwo(secondNotice.getSummary());
                        }
                    }
                    noticeSimpleList.add(noticeSimple);
                }

                Banner bannerRecyclerView = helper.getView(R.id.bannerRecyclerView);
                // The adapter is built from the paired list, so the banner scrolls pages and not
                // single notices.
                TopLineAdapter topLineAdapter = new TopLineAdapter(noticeSimpleList);
                //1为竖直方向滚动
                bannerRecyclerView.setAdapter(topLineAdapter).setOrientation(1)
                        .setOnBannerListener((data, position) -> LogUtils.d("position：" + position));
                // Tapping any page opens the community dynamic screen. The title is the bean's
                // horizontal notice title, or else the stored "noticeinfo" value, or else an empty
                // string. The tapped data and position are not used.
                topLineAdapter.setOnBannerListener(new OnBannerListener<HomeDatasNoticeSimple>() {
                    @Override
                    public void OnBannerClick(HomeDatasNoticeSimple data, int position) {
                        String noticeTitle = item.getHomeTopBeanOutSide().getNoticeHorizontalTitle();
                        ClickItemTools.methodToCommunityDynamicActivity(TextUtils.isEmpty(noticeTitle)
                                ? MMKV.defaultMMKV().decodeString("noticeinfo", "") : noticeTitle);
                    }
                });
                break;
            //社区团购
            case 8:
                // The header title comes from the bean's pre-sale info text. When that is empty,
                // it falls back to a fixed group-buying title with no MMKV lookup.
                String productPreSaleInfo = item.getHomeTopBeanOutSide().getProductPreSaleInfo();
                String hometuanTitle = TextUtils.isEmpty(productPreSaleInfo) ? "社区团购" : productPreSaleInfo;

                final ArrayList<GoodsBean> tuanDataList = item.getHomeTopBeanOutSide().getTuanDataList();

                // A two-column grid, with the header added below taking up one row position.
                GridLayoutManager layoutManagerTuan = new GridLayoutManager(mContext, 2);

                RecyclerView tuanView = helper.getView(R.id.recyclerviewtuan);
                tuanView.setLayoutManager(layoutManagerTuan);
                // TuanAdapterTop renders each GoodsBean with its name, sale price, conditional
                // market price and logo.
                TuanAdapterTop presaleAdapterBottom = new TuanAdapterTop(R.layout.tuanadaptertop, tuanDataList);
                presaleAdapterBottom.closeLoadAnimation();
                // The header list is cleared before one header is added, so this grid has exactly
                // one title bar.
                presaleAdapterBottom.removeAllHeaderView();
                //添加头布局
                presaleAdapterBottom.addHeaderView(getNormalHeaderView(tuanView, hometuanTitle, new View
                        .OnClickListener() {

                    // The header opens the goods main page using the stored session.
                    @Override
                    public void onClick(View v) {
                        //跳转独有的商品主页
                        ClickItemTools.method_GoodsMain(mSession);
                    }
                }));
                tuanView.setAdapter(presaleAdapterBottom);
                presaleAdapterBottom.notifyDataSetChanged();

                // Item clicks pass the inner adapter and position to
                // ClickItemTools.method_ToDetail, which resolves the tapped goods.
                presaleAdapterBottom.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ClickItemTools.method_ToDetail(adapter, position);
                    }
                });

                break;
            case 9:
                //供销便利
                String productInfo = item.getHomeTopBeanOutSide().getProductInfo();
                // The title uses the bean's product info text, or a fixed default when it is
                // empty.
                String hometuanTitleSupply = TextUtils.isEmpty(productInfo) ? "供销便利" : productInfo;

                final ArrayList<GoodsBean> supplayMarketDatas = item.getHomeTopBeanOutSide().getSupplayMarketDatas();

                // This grid is built with the stored Activity as its context, while types 7 and 8
                // use the adapter's mContext.
                GridLayoutManager layoutManagerSupply = new GridLayoutManager(errorActivity, 2);

                // The id is shared with types 8 and 10, because all three use the same registered
                // layout.
                RecyclerView supplyView = helper.getView(R.id.recyclerviewtuan);
                supplyView.setLayoutManager(layoutManagerSupply);

                TuanAdapterTop supplyDataAdatper = new TuanAdapterTop(R.layout.tuanadaptertop, supplayMarketDatas);
                supplyDataAdatper.closeLoadAnimation();
                supplyDataAdatper.removeAllHeaderView();
                //添加头布局
                supplyDataAdatper.addHeaderView(getNormalHeaderView(supplyView, hometuanTitleSupply, new View
                        .OnClickListener() {

                    // The header opens the supply-convenience section through ClickItemTools, with
                    // no arguments.
                    @Override
                    public void onClick(View v) {
                        //跳转供销便利
                        ClickItemTools.method_GongXiaoBianLi();
                    }
                }));
                supplyView.setAdapter(supplyDataAdatper);
                supplyDataAdatper.notifyDataSetChanged();

                // Item clicks here take the same detail path as the other goods grids.
                supplyDataAdatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ClickItemTools.method_ToDetail(adapter, position);
                    }
                });

                break;
            case 10:
                //供销农资
                String agricultureProductInfo = item.getHomeTopBeanOutSide().getAgricultureProductInfo();
                // The title uses the bean's agriculture product info text, or a fixed default when
                // it is empty.
                String hometuanTitleAgriculture = TextUtils.isEmpty(agricultureProductInfo) ? "供销农资" :
                        agricultureProductInfo;

                // The list is read from the bean's getSupplyResourecesDatas getter, and the getter
                // name is used as it stands.
                final ArrayList<GoodsBean> supplyResourecesDatas = item.getHomeTopBeanOutSide()
                        .getSupplyResourecesDatas();

                GridLayoutManager layoutManagerAgriculture = new GridLayoutManager(errorActivity, 2);

                RecyclerView recyclerviewtuan = helper.getView(R.id.recyclerviewtuan);
                recyclerviewtuan.setLayoutManager(layoutManagerAgriculture);

                TuanAdapterTop supplyResourcesAdapter = new TuanAdapterTop(R.layout.tuanadaptertop,
                        supplyResourecesDatas);
                supplyResourcesAdapter.closeLoadAnimation();
                supplyResourcesAdapter.removeAllHeaderView();
                //添加头布局
                supplyResourcesAdapter.addHeaderView(getNormalHeaderView(recyclerviewtuan, hometuanTitleAgriculture,
                        new View
                                .OnClickListener() {

                    // The header opens the supply store with a fixed category string. It does not
                    // use the resolved title above.
                    @Override
                    public void onClick(View v) {
                        //跳转供销农资
                        ClickItemTools.method_SupplyStore("供销农资");
                    }
                }));
                recyclerviewtuan.setAdapter(supplyResourcesAdapter);
                supplyResourcesAdapter.notifyDataSetChanged();

                supplyResourcesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ClickItemTools.method_ToDetail(adapter, position);
                    }
                });

                break;
            //社区动态标题
            case 3:
                // An empty title from the bean falls back to the stored "noticeinfo" value. When
                // that key is absent, a fixed default title is used.
                String noticeHorizontalTitle = item.getHomeTopBeanOutSide().getNoticeHorizontalTitle();

                ConstraintLayout constraintLayoutOutSideNoticeId = helper.getView(R.id.constraintLayout_outSide_notice_id);
                TextView textviewTitleNotice = helper.getView(R.id.textview_title_notice);
                TextView textNoticeMore = helper.getView(R.id.text_notice_more);

                textviewTitleNotice.setText(TextUtils.isEmpty(noticeHorizontalTitle) ? MMKV
                        .defaultMMKV().decodeString("noticeinfo", "社区动态") : noticeHorizontalTitle);
                textNoticeMore.setText("为你推荐 >");

                // The whole header container is the click target. The title passed on is read from
                // MMKV alone, so a non-empty bean title shown on screen is not the one passed.
                constraintLayoutOutSideNoticeId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转动态栏目
                        ClickItemTools.methodToCommunityDynamicActivity(MMKV.defaultMMKV().decodeString
                                ("noticeinfo", "社区动态"));
                    }
                });

                break;
            //社区动态
            case 4:

                // Horizontal strip of community posts, each rendered by NoticeHorizontalAdapter.
                List<HomeDatas> noticeHorizontalBeanList = item.getHomeTopBeanOutSide().getNoticeHorizontalBeanList();

                NoticeHorizontalAdapter noticeHorizontalAdapter = new NoticeHorizontalAdapter(R.layout
                        .home_notice_horizontal_adapter, noticeHorizontalBeanList);
                noticeHorizontalAdapter.closeLoadAnimation();
                RecyclerView recycleViewFooterHorizontal = helper.getView(R.id.recycleView_footer_horizontal);
                // The last argument, false, keeps the strip in normal left-to-right order.
                recycleViewFooterHorizontal.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                        .HORIZONTAL, false));
                recycleViewFooterHorizontal.setAdapter(noticeHorizontalAdapter);
                noticeHorizontalAdapter.notifyDataSetChanged();
                // Opens a post in WebViewNormalActivity using its notice id.
                noticeHorizontalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A second tap within the debounce window of DoubleClickListener is
                        // ignored, so one post is not opened twice.
                        if (DoubleClickListener.isFastDoubleClick()) {
                            return;
                        }
                        //请求社区的详情
                        HomeDatas item = (HomeDatas) adapter.getItem(position);
                        // The local item inside the listener hides the row's item; here it is the
                        // tapped HomeDatas.
                        if (!ObjectUtils.isEmpty(item)) {
                            String noticeId = item.getNoticeId();
                            if (!TextUtils.isEmpty(noticeId)) {
                                Bundle bundle = new Bundle();
                                // Passes the stored "noticeinfo" title, or a fixed default when it
                                // is absent, as the category shown by the web page.
                                bundle.putString("extra_category_id", MMKV.defaultMMKV().decodeString
                                        ("noticeinfo", "社区动态"));
                                //1代表传递的是noticeid
                                bundle.putInt("extra_webview_flag", 1);
                                bundle.putString("extra_webview_noticeid", noticeId);
                                // ActivityUtils starts the screen from the top activity, with the
                                // bundle as its extras.
                                ActivityUtils.startActivity(bundle, WebViewNormalActivity.class);
                            } else {
                                // A post without an id gives a short toast and does not navigate.
                                CommUtils.displayToastShort(errorActivity, "社区消息id是空值");
                            }
                        }
                    }
                });
                break;
            //物业自管区
            case 5:
                // These three values are final because the anonymous click listener below captures
                // them.
                final String wyzgInfo = item.getHomeTopBeanOutSide().getWyzgInfo();
                String wyzgImg = item.getHomeTopBeanOutSide().getWyzgImg();
                final String wyzgUrl = item.getHomeTopBeanOutSide().getWyzgUrl();
                final ArrayList<GoodsBean> productOwnerList = item.getHomeTopBeanOutSide().getGoodsDatas();

                TextView ivLogoPeopleImagewuye = helper.getView(R.id.iv_logo_people_image_wuye);
                TextView textNoticeMoreBottomWuye = helper.getView(R.id.text_notice_more_bottom_wuye);
                ConstraintLayout constraintLayoutWuYeOutsideImageId = helper.getView(R.id
                        .constraintLayout_wuYe_outside_image_id);
                ConstraintLayout constraintLayoutWuYeMoreClickId = helper.getView(R.id
                        .constraintLayout_wuYe_more_click_id);

                // The section title is set as text on a TextView whose id names it a logo image.
                ivLogoPeopleImagewuye.setText(wyzgInfo);
                textNoticeMoreBottomWuye.setText("为你推荐 >");
                // The "more" area opens a web view with the section's title and URL.
                constraintLayoutWuYeMoreClickId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转
                        ClickItemTools.method_otherWebView(wyzgInfo, wyzgUrl);
                    }
                });

                // The image loads into a custom target wrapping the outer layout, not into an
                // ImageView.
                Glide.with(mContext).load(wyzgImg).into(new MyCustomViewTarget(constraintLayoutWuYeOutsideImageId));

                HomeGoodsGridAdapter productOwnerAdapter = new HomeGoodsGridAdapter(R.layout
                        .home_good_wuye_adapter, productOwnerList);
                productOwnerAdapter.closeLoadAnimation();
                RecyclerView recyclerviewPeopleGoods = helper.getView(R.id.recycleView_people_goods);
                // A two-column vertical staggered grid, so goods cells of different heights do not
                // line up in rows.
                recyclerviewPeopleGoods.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
                recyclerviewPeopleGoods.setAdapter(productOwnerAdapter);
                productOwnerAdapter.notifyDataSetChanged();
                productOwnerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ClickItemTools.method_ToDetail(adapter, position);
                    }
                });
                break;
            //新鲜预售
            case 7:

                // The title falls back to the stored "productPreSaleInfo" key, and then to a fixed
                // default. The result is final in effect, since the header listener captures it.
                String productPreSaleInfopresale = item.getHomeTopBeanOutSide().getProductPreSaleInfo();
                String hometuanTitlepresale = TextUtils.isEmpty(productPreSaleInfopresale) ?
                        MMKV.defaultMMKV().decodeString("productPreSaleInfo", "新鲜预售")
                        : productPreSaleInfopresale;

                final ArrayList<GoodsBean> productPreSaleList = item.getHomeTopBeanOutSide().getProductPreSaleList();

                GridLayoutManager layoutManagerPre = new GridLayoutManager(mContext, 2);

                RecyclerView baseView = helper.getView(R.id.recyclerviewpresale);
                baseView.setLayoutManager(layoutManagerPre);
                // PresaleAdapterBottom adds start and pickup dates to the price fields shown by
                // the other goods grids.
                PresaleAdapterBottom presaleAdapterBottom1 = new PresaleAdapterBottom(R.layout
                        .presaleadapterbottom, productPreSaleList);
                presaleAdapterBottom1.closeLoadAnimation();
                presaleAdapterBottom1.removeAllHeaderView();
                //添加头布局
                presaleAdapterBottom1.addHeaderView(getNormalHeaderView(baseView, hometuanTitlepresale, new View
                        .OnClickListener() {

                    // The resolved title, fallback included, is passed to the pre-sale screen so
                    // its heading matches the header.
                    @Override
                    public void onClick(View v) {
                        //跳转新鲜预售页面
                        ClickItemTools.method_presale(hometuanTitlepresale);
                    }
                }));
                baseView.setAdapter(presaleAdapterBottom1);
                presaleAdapterBottom1.notifyDataSetChanged();
                presaleAdapterBottom1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ClickItemTools.method_ToDetail(adapter, position);
                    }
                });
                break;
            //生活服务
            case 1:

                // Life-service block: a coloured card with two titles, a logo and a three-column
                // grid of entries. The code and ids differ from type 2 only in ids and placeholder
                // drawable.
                String titleOne2 = item.getHomeTopBeanOutSide().getTitleOne();
                String titleTwo2 = item.getHomeTopBeanOutSide().getTitleTwo();
                String img2 = item.getHomeTopBeanOutSide().getImg();
                String backgroundColor2 = item.getHomeTopBeanOutSide().getBackgroundColor();

                RoundLinearLayout roundlinearLayoutTextBianmin2 = helper.getView(R.id
                        .roundlinearLayout_text_bianmin2);
                TextView tvNameOneImage2 = helper.getView(R.id.tv_name_one_image2);
                // The first title always uses the color_dao_jia colour resource, whatever the data
                // says.
                tvNameOneImage2.setTextColor(ColorUtils.getColor(R.color.color_dao_jia));

                TextView tvNameTwoImage2 = helper.getView(R.id.tv_name_two_image2);
                ImageView ivLogoPeopleImage2 = helper.getView(R.id.iv_logo_people_image2);

                RecyclerView rvPeopleImage2 = helper.getView(R.id.rv_people_image2);

                // A non-empty backgroundColor must be in a form Color.parseColor accepts, such as
                // #RRGGBB or #AARRGGBB, or parseColor throws IllegalArgumentException. An empty
                // value gives a fixed light grey.
                if (!TextUtils.isEmpty(backgroundColor2)) {
                    // The colour is set through the RoundLinearLayout delegate, which draws the
                    // view's own background.
                    roundlinearLayoutTextBianmin2.getDelegate().setBackgroundColor(Color.parseColor(backgroundColor2));
                } else {
                    String color = "#F3F3F3";
                    roundlinearLayoutTextBianmin2.getDelegate().setBackgroundColor(Color.parseColor(color));
                }

                // Final so the listener could capture it. The entries come from the bean's
                // getHomeTopBeanList.
                final PeopleImageAdapter peopleImageAdapter2 = new PeopleImageAdapter(R.layout.people_adapter_two,
                        item.getHomeTopBeanOutSide().getHomeTopBeanList());
                peopleImageAdapter2.closeLoadAnimation();
                tvNameOneImage2.setText(titleOne2);
                tvNameTwoImage2.setText(titleTwo2);

                // A null model shows the fallback drawable and a failed load shows the error
                // drawable. Both, and the placeholder, use the same life-service icon.
                // DiskCacheStrategy.ALL caches both the source and the decoded image.
                Glide.with(mContext)
                        .load(img2)
                        .centerInside()
                        .placeholder(R.drawable.icon_bmfw)
                        .fallback(R.drawable.icon_bmfw)
                        .error(R.drawable.icon_bmfw)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivLogoPeopleImage2);

                // MyGridLayoutManager is given three spans.
                rvPeopleImage2.setLayoutManager(new MyGridLayoutManager(mContext, 3));
                rvPeopleImage2.setAdapter(peopleImageAdapter2);
                peopleImageAdapter2.notifyDataSetChanged();

                peopleImageAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // This local item hides the row's item; it is the tapped HomeTopBean. A
                        // null entry is skipped with no navigation.
                        HomeTopBean item = (HomeTopBean) adapter.getItem(position);
                        if (ObjectUtils.isEmpty(item)) {
                            return;
                        }
                        // Navigation is chosen by ClickItemTools from the entry's purview code,
                        // with its name and URL passed along.
                        ClickItemTools.methodJumpByFlagCode(errorActivity, mSession, item
                                .getPurviewCode(), item.getName(), item.getUrl());

                    }
                });


                break;
            //到家服务
            case 2:
                // Home-service block. It has the same flow as type 1 but uses the un-suffixed view
                // ids and the home-service placeholder icon.
                String titleOne3 = item.getHomeTopBeanOutSide().getTitleOne();
                String titleTwo3 = item.getHomeTopBeanOutSide().getTitleTwo();
                String img3 = item.getHomeTopBeanOutSide().getImg();
                String backgroundColor3 = item.getHomeTopBeanOutSide().getBackgroundColor();
                RoundLinearLayout roundLinearLayoutTextDaoJia = helper.getView(R.id
                        .roundlinearLayout_text_dao_jia);
                TextView tvNameOneImage3 = helper.getView(R.id.tv_name_one_image);
                tvNameOneImage3.setTextColor(ColorUtils.getColor(R.color.color_dao_jia));

                TextView tvNameTwoImage3 = helper.getView(R.id.tv_name_two_image);
                ImageView ivLogoPeopleImage3 = helper.getView(R.id.iv_logo_people_image);
                RecyclerView rvPeopleImage3 = helper.getView(R.id.rv_people_image);

                // The same parse rule as type 1 applies. A malformed colour string throws, and an
                // empty one gives the fixed grey.
                if (!TextUtils.isEmpty(backgroundColor3)) {
                    roundLinearLayoutTextDaoJia.getDelegate().setBackgroundColor(Color.parseColor
                            (backgroundColor3));
                } else {
                    String color = "#F3F3F3";
                    roundLinearLayoutTextDaoJia.getDelegate().setBackgroundColor(Color.parseColor
                            (color));
                }

                final PeopleImageAdapter peopleImageAdapter3 = new PeopleImageAdapter(R.layout.people_adapter_two,
                        item.getHomeTopBeanOutSide().getHomeTopBeanList());
                peopleImageAdapter3.closeLoadAnimation();
                tvNameOneImage3.setText(titleOne3);
                tvNameTwoImage3.setText(titleTwo3);

                // Placeholder, fallback and error all use the home-service icon, so a missing or
                // failed image looks the same as one still loading.
                Glide.with(mContext)
                        .load(img3)
                        .centerInside()
                        .placeholder(R.drawable.icon_djfw)
                        .fallback(R.drawable.icon_djfw)
                        .error(R.drawable.icon_djfw)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivLogoPeopleImage3);

                rvPeopleImage3.setLayoutManager(new MyGridLayoutManager(mContext, 3));
                rvPeopleImage3.setAdapter(peopleImageAdapter3);
                peopleImageAdapter3.notifyDataSetChanged();

                peopleImageAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Final and shadowing the row item. A null entry ends the click with no
                        // jump.
                        final HomeTopBean item = (HomeTopBean) adapter.getItem(position);
                        if (ObjectUtils.isEmpty(item)) {
                            return;
                        }
                        ClickItemTools.methodJumpByFlagCode(errorActivity, mSession, item.getPurviewCode(), item
                                .getName(), item.getUrl());
                    }
                });
                break;
            //四宫格
            case 6:
                // A four-column grid of the top entries, bound by HomeTopGridAdapter.
                HomeTopGridAdapter homeTopGridAdapter = new HomeTopGridAdapter(R.layout.hometopadapter,
                        item.getHomeTopBeanOutSide().getTopFourBeanList());
                homeTopGridAdapter.closeLoadAnimation();
                RecyclerView rv_four_people_two = helper.getView(R.id.recyclerview_in_home_top_four);
                rv_four_people_two.setLayoutManager(new GridLayoutManager(mContext, 4));
                rv_four_people_two.setAdapter(homeTopGridAdapter);
                homeTopGridAdapter.notifyDataSetChanged();
                homeTopGridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the stored "noticeinfo" key when the bean's title is empty. The
                        // value read is not used by the rest of the listener.
                        if (TextUtils.isEmpty(item.getHomeTopBeanOutSide().getNoticeHorizontalTitle())) {
                            MMKV.defaultMMKV().decodeString("noticeinfo", "");
                        }
                        // The null check guards the three requireNonNull calls that follow. Each
                        // of them fetches the same tapped entry again.
                        if (adapter.getItem(position) != null) {
                            ClickItemTools.methodJumpByFlagCode(errorActivity, mSession,
                                    ((HomeTopBean) Objects.requireNonNull(adapter.getItem(position))).getPurviewCode(),
                                    ((HomeTopBean) Objects.requireNonNull(adapter.getItem(position))).getName(),
                                    ((HomeTopBean) Objects.requireNonNull(adapter.getItem(position))).getUrl());
                        }
                    }
                });
                break;
            default:
                // Reached for any registered type missing from this switch, or for an item type
                // never registered.
                throw new IllegalStateException("Unexpected value: " + helper.getItemViewType());
        }
    }

    /**
     * Binds one goods cell for the type 8, 9 and 10 grids. Static, so it holds no reference to the
     * outer adapter.
     */
    private static class TuanAdapterTop extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        public TuanAdapterTop(int layoutResId, List<GoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            // A null GoodsBean leaves the recycled cell's views as they were.
            if (item != null) {
                String productFullName = item.getProductFullName();
                final BigDecimal salesPrice = item.getSalesPrice();
                final BigDecimal marketPrice = item.getMarketPrice();
                // compareTo stays at -1 unless both prices are present. So when either is missing,
                // the market price line is still shown.
                int compareTo = -1;
                if (salesPrice != null && marketPrice != null) {
                    // BigDecimal.compareTo ignores scale. A sale price of 9.90 against a market
                    // price of 9.9 gives 0, which hides the market line, while 9.90 against 12.00
                    // gives -1 and shows it.
                    compareTo = salesPrice.compareTo(marketPrice);
                }
                String salesPriceRMB = "";
                if (salesPrice != null) {
                    // The prefix is the currency symbol stored under "p_currencysymbol", or the
                    // yangjiaocurrencysymbol string resource when that key is absent. The amount
                    // is formatted by CommUtils.formatComma2BigDecimal.
                    salesPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (salesPrice);

                } else {
                    // A missing sale price is shown as the formatted zero amount with the same
                    // symbol, not left blank.
                    salesPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (CommUtils.valueOf(0.00));
                }
                String marketPriceRMB = "";
                if (marketPrice != null) {
                    marketPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (marketPrice);
                } else {
                    // A missing market price is also formatted as zero. With a sale price present,
                    // the market line then shows this zero amount, since compareTo is still -1.
                    marketPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (CommUtils.valueOf(0.00));
                }

                TextView textViewPriceInYuanPriceGoods = helper.getView(R.id.textview_price_in_yuan_price_goods);

                helper.setText(R.id.textview_content_in_goods, TextUtils.isEmpty(productFullName) ? "" :
                        productFullName);
                helper.setText(R.id.textview_price_in_goods, TextUtils.isEmpty(salesPriceRMB) ? "" : salesPriceRMB);

                // Only equal prices hide the market line. INVISIBLE keeps its space, so every cell
                // keeps the same height.
                if (compareTo != 0) {
                    textViewPriceInYuanPriceGoods.setVisibility(View.VISIBLE);
                    CommUtils.setText(textViewPriceInYuanPriceGoods, marketPriceRMB);
                    // The market price TextView gets the extra styling from
                    // CommUtils.textViewPain.
                    CommUtils.textViewPain(textViewPriceInYuanPriceGoods);
                } else {
                    textViewPriceInYuanPriceGoods.setVisibility(View.INVISIBLE);
                }

                // The logo URL is trimmed of surrounding whitespace. A null logo passes null, so
                // Glide shows the fallback drawable.
                Glide.with(mContext)
                        .load(item.getLogoImg() == null ? null : item.getLogoImg().trim())
                        .placeholder(R.drawable.icon_errorfang)
                        .fallback(R.drawable.icon_errorfang)
                        .error(R.drawable.icon_errorfang)
                        .into((ImageView) helper.getView(R.id.imageview_home_goods));
            }
        }
    }

    /**
     * Banner adapter for the notice carousel. Each page is one HomeDatasNoticeSimple holding up to
     * two summary lines.
     */
    private static class TopLineAdapter extends BannerAdapter<HomeDatasNoticeSimple, TopLineAdapter.TopLineHolderMy> {

        public TopLineAdapter(List<HomeDatasNoticeSimple> datas) {
            super(datas);
        }

        @Override
        public TopLineHolderMy onCreateHolder(ViewGroup parent, int viewType) {
            // Every page inflates the homemainnoticelistadapter layout, whatever the view type.
            return new TopLineHolderMy(BannerUtils.getView(parent, R.layout.homemainnoticelistadapter));
        }

        /**
         * Caches the two summary TextViews so each page bind skips findViewById.
         */
        private static class TopLineHolderMy extends RecyclerView.ViewHolder {
            public TextView textNoticeContentOne;
            public TextView textNoticeContentTwo;

            public TopLineHolderMy(View itemView) {
                super(itemView);
                textNoticeContentOne = itemView.findViewById(R.id.text_notice_content_one);
                textNoticeContentTwo = itemView.findViewById(R.id.text_notice_content_two);
            }
        }

        /**
         * Sets the two summary lines of a page. The text size is in scaled pixels (sp), since
         * setTextSize(float) uses that unit.
         */
        @Override
        public void onBindView(TopLineHolderMy holder, HomeDatasNoticeSimple data, int position, int size) {
            String titleOne = data.getTitleOne();
            String titleTwo = data.getTitleTwo();

            // The width is in pixels. For example, 720 or 1080 gives 13 and 1440 gives 14. Below
            // 720 is also 13, so only widths above 1080 change the size.
            int screenWidth = ScreenUtils.getScreenWidth();
            //按屏幕宽度调整字号
            if (screenWidth < 720) {
                holder.textNoticeContentOne.setTextSize(13);
                holder.textNoticeContentTwo.setTextSize(13);
            } else if ((720 <= screenWidth && screenWidth <= 1080)) {
                holder.textNoticeContentOne.setTextSize(13);
                holder.textNoticeContentTwo.setTextSize(13);

            } else if ((screenWidth > 1080)) {
                holder.textNoticeContentOne.setTextSize(14);
                holder.textNoticeContentTwo.setTextSize(14);
            }
            // CommUtils.setText is given titleTwo even on the last page of an odd list, where it
            // was never set.
            CommUtils.setText(holder.textNoticeContentOne, titleOne);
            CommUtils.setText(holder.textNoticeContentTwo, titleTwo);
        }
    }

    /**
     * Binds a pre-sale goods cell. It shows the name, start date, pickup date, sale price, the
     * market price only when it differs, and the logo.
     */
    private static class PresaleAdapterBottom extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        public PresaleAdapterBottom(int layoutResId, List<GoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            if (item != null) {
                final BigDecimal salesPrice = item.getSalesPrice();
                final BigDecimal marketPrice = item.getMarketPrice();
                // The same price rule as TuanAdapterTop applies: the default -1 keeps the market
                // line visible when either price is missing.
                int compareTo = -1;
                if (salesPrice != null && marketPrice != null) {
                    compareTo = salesPrice.compareTo(marketPrice);
                }
                String salesPriceRMB = "";
                if (salesPrice != null) {
                    salesPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (salesPrice);
                } else {
                    // A missing price is formatted from CommUtils.valueOf(0.000). The difference
                    // in literal scale from the other adapters is passed straight to the
                    // formatter.
                    salesPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (CommUtils.valueOf(0.000));
                }

                String marketPriceRMB = "";
                if (marketPrice != null) {
                    marketPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (marketPrice);
                } else {
                    marketPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (CommUtils.valueOf(0.000));
                }

                TextView textviewpriceinpresalemarket = helper.getView(R.id.textviewpriceinpresalemarket);

                helper.setText(R.id.textviewcontentpresale, TextUtils.isEmpty(item.getProductFullName()) ? "" :
                        item.getProductFullName());
                // A null or empty start time gives an empty label. Otherwise it is formatted with
                // the year-month-day pattern, and a new formatter is made for each bind.
                Date startTime = item.getStartTime();
                String dateStartTime = "";
                if (!ObjectUtils.isEmpty(startTime)) {
                    dateStartTime = TimeUtils.date2String(startTime, new SimpleDateFormat("yyyy-MM-dd"));
                }
                helper.setText(R.id.textviewtimepresale, TextUtils.isEmpty(dateStartTime) ? "" : dateStartTime);

                // The pickup time follows the same empty-or-formatted rule as the start time.
                Date carryGoodsTime = item.getCarryGoodsTime();
                String dateEndTime = "";
                if (!ObjectUtils.isEmpty(carryGoodsTime)) {
                    dateEndTime = TimeUtils.date2String(carryGoodsTime, new SimpleDateFormat("yyyy-MM-dd"));
                }
                helper.setText(R.id.textviewtimepickuppresale, TextUtils.isEmpty(dateEndTime) ? "" : dateEndTime);

                helper.setText(R.id.textviewpriceinpresalesale, TextUtils.isEmpty(salesPriceRMB) ? "" :
                        salesPriceRMB);

                // Equal prices, by compareTo which ignores scale, hide the market line. It stays
                // INVISIBLE, so the cell layout does not shift.
                if (compareTo != 0) {
                    textviewpriceinpresalemarket.setVisibility(View.VISIBLE);
                    CommUtils.setText(textviewpriceinpresalemarket, marketPriceRMB);
                    CommUtils.textViewPain(textviewpriceinpresalemarket);
                } else {
                    textviewpriceinpresalemarket.setVisibility(View.INVISIBLE);
                }

                // The logo URL is trimmed. A null logo goes to Glide as null, which shows the
                // fallback drawable.
                Glide.with(mContext)
                        .load(item.getLogoImg() == null ? null : item.getLogoImg().trim())
                        .placeholder(R.drawable.icon_errorfang)
                        .fallback(R.drawable.icon_errorfang)
                        .error(R.drawable.icon_errorfang)
                        .into((ImageView) helper.getView(R.id.imageviewpresale));
            }
        }
    }

    /**
     * Shows only the entry's name in a single text field. It sets no image and no click handling.
     */
    private static class PeopleTextAdapter extends BaseQuickAdapter<HomeTopBean, BaseViewHolder> {

        public PeopleTextAdapter(int layoutResId, List<HomeTopBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeTopBean item) {
            helper.setText(R.id.tv_tag_bottom_people, item.getName());
        }
    }

    /**
     * Binds one entry in the type 1 and type 2 grids. The name is set first, then the icon is
     * loaded from purviewUrl.
     */
    private static class PeopleImageAdapter extends BaseQuickAdapter<HomeTopBean, BaseViewHolder> {

        public PeopleImageAdapter(int layoutResId, List<HomeTopBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeTopBean item) {
            String purviewUrl = item.getPurviewUrl();
            String name = item.getName();
            TextView textPeopleInside = helper.getView(R.id.text_people_inside_id);
            ImageView imagePeopleInside = helper.getView(R.id.image_people_inside_id);

            textPeopleInside.setText(name);
            // An empty icon URL returns before any image request, so the ImageView keeps whatever
            // drawable it already had.
            if (TextUtils.isEmpty(purviewUrl)) {
                return;
            }
            // The URL is trimmed, and placeholder, fallback and error all share one drawable. The
            // decoded image is cached on disk as well as the source.
            Glide.with(mContext).load(purviewUrl.trim()).centerInside().placeholder(R.drawable.iconerroryuan)
                    .fallback(R.drawable.iconerroryuan).error(R.drawable.iconerroryuan).diskCacheStrategy
                    (DiskCacheStrategy.ALL).into(imagePeopleInside);
        }
    }

    /**
     * Binds one community post in the horizontal strip: cover image, title and summary.
     */
    private static class NoticeHorizontalAdapter extends BaseQuickAdapter<HomeDatas, BaseViewHolder> {
        public NoticeHorizontalAdapter(int layoutResId, List<HomeDatas> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HomeDatas item) {
            String logoImg = item.getLogoImg();
            String title = item.getTitle();
            String summary = item.getSummary();


            ImageView imageviewNoticeDynamicMainImage = helper.getView(R.id.imageview_notice_dynamic_main_image);
            TextView textviewTitleDynamic = helper.getView(R.id.textview_title_dynamic);
            TextView textviewContent = helper.getView(R.id.textview_content_dynamic);

            // A null or empty logo is passed as an empty string, so the request goes through the
            // same placeholder, fallback and error path as a bad URL.
            Glide.with(mContext).load(TextUtils.isEmpty(logoImg) ? "" : logoImg).placeholder(R.drawable
                    .icon_error_bannerb).fallback(R.drawable.icon_error_bannerb).error(R.drawable
                    .icon_error_bannerb).diskCacheStrategy(DiskCacheStrategy.ALL).into
                    (imageviewNoticeDynamicMainImage);

            // Title and summary are set as given, so a null value clears the field.
            textviewTitleDynamic.setText(title);
            textviewContent.setText(summary);
        }
    }

    /**
     * Binds one goods cell in the property self-managed grid. It is like TuanAdapterTop, plus a
     * sold-count badge, and it does not trim the logo URL.
     */
    private static class HomeGoodsGridAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
        public HomeGoodsGridAdapter(int layoutResId, List<GoodsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBean item) {
            if (item != null) {
                String productFullName = item.getProductFullName();
                final BigDecimal salesPrice = item.getSalesPrice();
                final BigDecimal marketPrice = item.getMarketPrice();
                // The -1 default means that a missing price on either side keeps the market line
                // visible.
                int compareTo = -1;
                if (salesPrice != null && marketPrice != null) {
                    compareTo = salesPrice.compareTo(marketPrice);
                }
                String salesPriceRMB = "";
                if (salesPrice != null) {
                    salesPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (salesPrice);

                } else {
                    salesPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (CommUtils.valueOf(0.00));
                }
                String marketPriceRMB = "";
                if (marketPrice != null) {
                    marketPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (marketPrice);
                } else {
                    marketPriceRMB = MMKV.defaultMMKV().decodeString("p_currencysymbol", StringUtils
                            .getString(R.string.yangjiaocurrencysymbol)) + CommUtils.formatComma2BigDecimal
                            (CommUtils.valueOf(0.00));
                }
                // totalSales is a primitive int, so a cell always shows a number. A bean with no
                // sales gives 0.
                int totalSales = item.getTotalSales();

                TextView textViewPriceInYuanPriceGoods = helper.getView(R.id.textview_price_in_yuan_price_goods);

                helper.setText(R.id.textview_content_in_goods, TextUtils.isEmpty(productFullName) ? "" :
                        productFullName);
                helper.setText(R.id.textview_price_in_goods, TextUtils.isEmpty(salesPriceRMB) ? "" : salesPriceRMB);

                SuperTextView superTextView = helper.getView(R.id.stv_sale_count);
                // The count is placed between a fixed prefix and suffix. For example, 12 gives the
                // sold label with 12 in its middle.
                superTextView.setText(new StringBuffer().append("已售" + totalSales + "件"));
                // Only equal prices hide the market line, and it hides as INVISIBLE so the badge
                // and price rows keep their positions.
                if (compareTo != 0) {
                    textViewPriceInYuanPriceGoods.setVisibility(View.VISIBLE);
                    CommUtils.setText(textViewPriceInYuanPriceGoods, marketPriceRMB);
                    CommUtils.textViewPain(textViewPriceInYuanPriceGoods);
                } else {
                    textViewPriceInYuanPriceGoods.setVisibility(View.INVISIBLE);
                }

                // The logo is loaded as given, without trim. A null value shows the fallback
                // drawable.
                Glide.with(mContext)
                        .load(item.getLogoImg())
                        .placeholder(R.drawable.icon_errorfang)
                        .fallback(R.drawable.icon_errorfang)
                        .error(R.drawable.icon_errorfang)
                        .into((ImageView) helper.getView(R.id.imageview_home_goods));
            }
        }
    }
}
