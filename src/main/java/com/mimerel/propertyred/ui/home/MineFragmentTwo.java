/*
 * Builds and drives the "mine" profile page: a single RecyclerView whose header shows the avatar,
 * nickname, gender icon, community name and four counters, whose body holds three fixed sections
 * of four-column icon grids, and whose footer holds a settings row. Grid entries carry a numeric
 * purview id that the click handler in MineAdapter switches on to open the matching screen, post a
 * share event or show a dialog. Profile values come from Session in onResume, from RxBus EventInfo
 * events and from EventBus SingleHomeEvent events, and are written into header view fields that
 * getHeadView binds and onDestroyView nulls, so every setter checks those fields for null first.
 * The RxBus and EventBus subscriptions live from onCreate to onDestroy, outliving the view, which
 * is why late events must tolerate a missing view.
 */
package com.mimerel.propertyred.ui.home;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.Session;
import com.mimerel.propertyred.bean.MineSelectionBean;
import com.mimerel.propertyred.bean.MineTopBean;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.event.EventBusToHome;
import com.mimerel.propertyred.event.EventInfo;
import com.mimerel.propertyred.event.EventShare;
import com.mimerel.propertyred.event.SingleHomeEvent;
import com.mimerel.propertyred.imagespick.MyGridLayoutManager;
import com.mimerel.propertyred.imagespick.alertview.AlertView;
import com.mimerel.propertyred.listener.DoubleClickListener;
import com.mimerel.propertyred.listener.RxBus;
import com.mimerel.propertyred.parkmanagement.ParkingActivity;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.ui.coupon.CouponTransActivity;
import com.mimerel.propertyred.ui.face.FaceCollectionActivity;
import com.mimerel.propertyred.ui.farmproduce.MineFarmPulishActivity;
import com.mimerel.propertyred.ui.groupbuy.OrderTransActivity;
import com.mimerel.propertyred.ui.usercenter.AccountsAndSecurityActivity;
import com.mimerel.propertyred.ui.usercenter.DecorationActivity;
import com.mimerel.propertyred.ui.usercenter.FamilyMemberActivity;
import com.mimerel.propertyred.ui.usercenter.FurnitureActivity;
import com.mimerel.propertyred.ui.usercenter.MyHomeActivity;
import com.mimerel.propertyred.ui.usercenter.MyInfoActivity;
import com.mimerel.propertyred.ui.usercenter.MyMessageActivity;
import com.mimerel.propertyred.ui.usercenter.ReceiptAddressActivity;
import com.mimerel.propertyred.ui.usercenter.SettingActivity;
import com.mimerel.propertyred.ui.usercenter.WebViewNormalActivity;
import com.mimerel.propertyred.utils.CommTools;
import com.mimerel.propertyred.utils.CommUtils;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.api.widget.Widget;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Fragment for the profile page; the session it last read is cached in _sessionErrorActivity so
 * grid and avatar clicks can use it without fetching it again.
 */
public class MineFragmentTwo extends FragmentClamour {

    /**
     * Holds the RxBus subscription made in onCreate; onDestroy calls clear(), which disposes what
     * it holds but leaves the container usable.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Root view, inflated at most once while non-null; onDestroyView resets it to null, so the
     * next onCreateView inflates and wires a fresh view tree.
     */
    private View viewMineFragment;
    /**
     * Header views bound in getHeadView and set to null in onDestroyView; methodSex,
     * methodNickName, methodShopName and methodTouxiang check them before writing.
     */
    private ImageView imageSexHeader;
    private TextView textUserName, textUserCommunity, textViewCoupon, textViewWoDeShouChang, textViewJiFen, textViewGuanZhu;
    private CircleImageView imageviewhead;
    /**
     * Outer section adapter; it exists only between initViewMine and onDestroyView, so onResume
     * checks it for null.
     */
    private MineAdapter mineAdapter;
    /**
     * Dialog shown when a non-owner taps the family-member entry; kept here so onDestroyView can
     * dismiss it with the view.
     */
    private AlertView mAlertView;

    /**
     * Creates the fragment with no arguments bundle; everything it shows comes from Session and
     * events.
     */
    public static MineFragmentTwo newInstance() {
        MineFragmentTwo mineFragment = new MineFragmentTwo();
        return mineFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The field initializer already creates the container, so this only covers a null left by
        // other code.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        // Receives EventInfo objects on the main thread; the action flag picks which header value
        // to refresh. The subscription lasts until onDestroy, so it can fire while no view exists.
        mCompositeDisposable.add(RxBus.getInstance().toObserverable(EventInfo.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<EventInfo>() {
            @Override
            public void accept(final EventInfo eventInfo) {

                if (eventInfo == null) {
                    return;
                }

                // Events can arrive while the fragment is detached; stop before asking for the
                // activity or session.
                if (!MineFragmentTwo.this.isAdded()) {
                    return;
                }

                final FragmentActivity mActivity = MineFragmentTwo.this.getLifecycleActivity();

                final Session session;

                // Without a hosting activity there is no Session to read, so the event is dropped.
                if (mActivity != null) {
                    session = Session.get(mActivity);
                } else {
                    session = null;
                }

                if (session == null) {
                    return;
                }

                // Refresh the cached session so later clicks on the family-member entry and the
                // avatar see current owner and photo data.
                _sessionErrorActivity = session;
                int flagAction = eventInfo.getActionFlag();
                String contentInfo = eventInfo.getMsg();

                // Flag 284 treats the message as the avatar URL; flag 285 ignores the message and
                // reads the nickname from the session; flag 281 parses the message as a gender
                // code. Any other flag is ignored.
                if (flagAction == 284) {
                    methodTouxiang(contentInfo);
                } else if (flagAction == 285) {// 更新昵称
                    methodNickName(session.getNiceName());
                } else if (flagAction == 281) {
                    // Example: message " 2 " trims and parses to 2 and shows the female icon;
                    // "abc" throws NumberFormatException and falls back to the session's stored
                    // value, as does an empty or null message.
                    if (!TextUtils.isEmpty(contentInfo)) {
                        try {
                            methodSex(Integer.parseInt(contentInfo.trim()));
                        } catch (NumberFormatException ignore) {
                            methodSex(session.getSex());
                        }
                    } else {
                        methodSex(session.getSex());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // An error ends an RxJava stream, so after this logs, the subscription receives no
                // further EventInfo events.
                LogUtils.e(throwable);
            }
        }));

        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters with the same check.
        if (!EventBus.getDefault().isRegistered(MineFragmentTwo.this)) {
            EventBus.getDefault().register(MineFragmentTwo.this);
        }

        LogUtils.d("itchen---MineFragment---oncreate ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment is shown again after being hidden, it posts an EventBusToHome
        // carrying 2730 for other subscribers to react to.
        if (!hidden) {
            EventBus.getDefault().post(new EventBusToHome(2730));
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * No loading step here: the grid data is built locally in initViewMine and profile values are
     * read from Session in onResume.
     */
    @Override
    protected void gainData() {

    }

    @Override
    public void onClickNoData(View myview) {

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        LogUtils.d("itchen-->--MineFragment--onCreateView");

        // Inflate and wire the header, grid and footer only when no root is cached, so repeated
        // calls during one view lifetime return the same tree.
        if (viewMineFragment == null) {
            viewMineFragment = inflater.inflate(R.layout.minefragment, container, false);

            initViewMine(viewMineFragment, inflater);
        }

        // Runs on every call, including when the cached root is returned unchanged.
        Session.handlerFragment(viewMineFragment);

        return viewMineFragment;
    }


    /**
     * initViewMine
     *
     * @param view view
     */
    private void initViewMine(View view, LayoutInflater inflater) {

        // Builds the three fixed sections in display order. Each MineTopBean's purview id is the
        // key the click switch in MineAdapter matches; an id with no case only logs an error when
        // tapped.
        List<MineSelectionBean> resultBeans = new ArrayList<>();

        MineSelectionBean selectionBeanMyOrder = new MineSelectionBean();
        selectionBeanMyOrder.setAppLabelName("我的订单");

        MineTopBean mineTopBeanMyOrder1 = new MineTopBean();
        mineTopBeanMyOrder1.setName("商品订单");
        mineTopBeanMyOrder1.setPurviewId(6620);
        mineTopBeanMyOrder1.setPurviewImage(R.drawable.icon_spdd);

        // The list holds the same bean object, so setters called after add, as with the
        // member-centre entries below, still reach the displayed item.
        selectionBeanMyOrder.getAppPurviewList().add(mineTopBeanMyOrder1);

        MineTopBean mineTopBeanMyOrder2 = new MineTopBean();
        mineTopBeanMyOrder2.setName("装修订单");
        mineTopBeanMyOrder2.setPurviewImage(R.drawable.icon_zxdd);
        mineTopBeanMyOrder2.setPurviewId(66211);

        selectionBeanMyOrder.getAppPurviewList().add(mineTopBeanMyOrder2);

        MineTopBean mineTopBeanMyOrder3 = new MineTopBean();
        mineTopBeanMyOrder3.setName("家具订单");
        mineTopBeanMyOrder3.setPurviewImage(R.drawable.icon_jjdd);
        mineTopBeanMyOrder3.setPurviewId(66212);

        selectionBeanMyOrder.getAppPurviewList().add(mineTopBeanMyOrder3);

        MineSelectionBean selectionBeanMyServices = new MineSelectionBean();
        selectionBeanMyServices.setAppLabelName("会员中心");

        MineTopBean mineTopBeanMyServices1 = new MineTopBean();
        mineTopBeanMyServices1.setName("我的会员");
        mineTopBeanMyServices1.setPurviewImage(R.drawable.icon_wdhy);

        selectionBeanMyServices.getAppPurviewList().add(mineTopBeanMyServices1);
        mineTopBeanMyServices1.setPurviewId(6681);

        MineTopBean mineTopBeanMyServices2 = new MineTopBean();
        mineTopBeanMyServices2.setName("我的发票");
        mineTopBeanMyServices2.setPurviewImage(R.drawable.icon_wdfp);

        selectionBeanMyServices.getAppPurviewList().add(mineTopBeanMyServices2);
        mineTopBeanMyServices2.setPurviewId(6684);

        MineTopBean mineTopBeanMyServices3 = new MineTopBean();
        mineTopBeanMyServices3.setName("我的消息");
        mineTopBeanMyServices3.setPurviewImage(R.drawable.icon_wdxx);
        mineTopBeanMyServices3.setPurviewId(666);

        selectionBeanMyServices.getAppPurviewList().add(mineTopBeanMyServices3);

        MineTopBean mineTopBeanMyServices4 = new MineTopBean();
        mineTopBeanMyServices4.setName("我发布的");
        mineTopBeanMyServices4.setPurviewImage(R.drawable.icon_wfbd);
        mineTopBeanMyServices4.setPurviewId(6621);

        selectionBeanMyServices.getAppPurviewList().add(mineTopBeanMyServices4);

        MineTopBean mineTopBeanMyServices5 = new MineTopBean();
        mineTopBeanMyServices5.setName("账户与安全");
        mineTopBeanMyServices5.setPurviewImage(R.drawable.icon_zhaq);
        mineTopBeanMyServices5.setPurviewId(6683);

        selectionBeanMyServices.getAppPurviewList().add(mineTopBeanMyServices5);

        MineTopBean mineTopBeanMyServices6 = new MineTopBean();
        mineTopBeanMyServices6.setName("地址管理");
        mineTopBeanMyServices6.setPurviewImage(R.drawable.icon_dzgl);
        mineTopBeanMyServices6.setPurviewId(6682);

        selectionBeanMyServices.getAppPurviewList().add(mineTopBeanMyServices6);

        MineSelectionBean selectionBeanMyHome = new MineSelectionBean();
        selectionBeanMyHome.setAppLabelName("生活服务");

        MineTopBean mineTopBeanMyHome1 = new MineTopBean();
        mineTopBeanMyHome1.setName("我的房屋");
        mineTopBeanMyHome1.setPurviewImage(R.drawable.icon_wdfw);
        mineTopBeanMyHome1.setPurviewId(663);

        selectionBeanMyHome.getAppPurviewList().add(mineTopBeanMyHome1);

        MineTopBean mineTopBeanMyHome2 = new MineTopBean();
        mineTopBeanMyHome2.setName("人脸认证");
        mineTopBeanMyHome2.setPurviewImage(R.drawable.icon_rlrz);
        mineTopBeanMyHome2.setPurviewId(727);

        selectionBeanMyHome.getAppPurviewList().add(mineTopBeanMyHome2);

        MineTopBean mineTopBeanMyHome3 = new MineTopBean();
        mineTopBeanMyHome3.setName("家庭成员");
        mineTopBeanMyHome3.setPurviewImage(R.drawable.icon_jtcy);
        mineTopBeanMyHome3.setPurviewId(664);

        selectionBeanMyHome.getAppPurviewList().add(mineTopBeanMyHome3);

        MineTopBean mineTopBeanMyHome4 = new MineTopBean();
        mineTopBeanMyHome4.setName("车辆管理");
        mineTopBeanMyHome4.setPurviewId(6641);
        mineTopBeanMyHome4.setPurviewImage(R.drawable.icon_clgl);

        selectionBeanMyHome.getAppPurviewList().add(mineTopBeanMyHome4);

        MineTopBean mineTopBeanMyHome5 = new MineTopBean();
        mineTopBeanMyHome5.setName("帮助中心");
        mineTopBeanMyHome5.setPurviewImage(R.drawable.icon_bzzx);
        mineTopBeanMyHome5.setPurviewId(667);

        selectionBeanMyHome.getAppPurviewList().add(mineTopBeanMyHome5);

        MineTopBean mineTopBeanMyHome6 = new MineTopBean();
        mineTopBeanMyHome6.setName("分享给朋友");
        mineTopBeanMyHome6.setPurviewImage(R.drawable.icon_fxhy);
        mineTopBeanMyHome6.setPurviewId(6671);

        selectionBeanMyHome.getAppPurviewList().add(mineTopBeanMyHome6);

        // Section order in this list is the on-screen order: orders, then member centre, then life
        // services.
        resultBeans.add(selectionBeanMyOrder);
        resultBeans.add(selectionBeanMyServices);
        resultBeans.add(selectionBeanMyHome);

        //构建Adapter
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.clearAnimation();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(requireActivity());
        // The prefetch hint is only set on API 25 and above; it does not change what is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            mLayoutManager.setInitialPrefetchItemCount(4);
        }
        recyclerView.setLayoutManager(mLayoutManager);
        mineAdapter = new MineAdapter(R.layout.mine_two_adapter, resultBeans);
        // getLifecycleActivity may still be null here; onResume calls setActivity again with the
        // resumed activity before refreshing.
        mineAdapter.setActivity(getLifecycleActivity());
        recyclerView.setAdapter(mineAdapter);

        //添加headerview
        mineAdapter.addHeaderView(getHeadView(recyclerView, inflater));
        mineAdapter.addFooterView(getFooterView(recyclerView, inflater, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first listener is wired in getFooterView; a fast second tap is ignored
                // so the settings screen opens once.
                if (!DoubleClickListener.isFastDoubleClick()) {
                    //设置
                    ActivityUtils.startActivity(SettingActivity.class);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }));

        // Redraws the rows once the header and footer have been added.
        if (mineAdapter != null) {
            mineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the footer against the list's parent so its root layout params are kept without
     * attaching it; the settings row receives the first listener.
     */
    private View getFooterView(RecyclerView recyclerView, LayoutInflater inflater
            , View.OnClickListener onClickListener
            , View.OnClickListener doubleonclicklistener) {
        View itemsView = null;

        // ObjectUtils.isEmpty on a plain ViewGroup acts as a null check; with no parent the layout
        // is inflated with a null root and its root layout params are dropped.
        if (!ObjectUtils.isEmpty((ViewGroup) recyclerView.getParent())) {
            itemsView = inflater.inflate(R.layout.minefooter, (ViewGroup) recyclerView.getParent(), false);
        } else {
            itemsView = inflater.inflate(R.layout.minefooter, null);
        }

        ((RelativeLayout) itemsView.findViewById(R.id.layoutsetcontent)).setOnClickListener(onClickListener);

        return itemsView;
    }


    /**
     * Inflates the header, stores its views in the fragment fields that the profile setters write
     * to, zeros the counters and attaches the header click handlers.
     */
    private View getHeadView(RecyclerView recyclerView, LayoutInflater inflater) {
        View itemsView = null;

        if (!ObjectUtils.isEmpty((ViewGroup) recyclerView.getParent())) {
            itemsView = inflater.inflate(R.layout.mineheadertwo, (ViewGroup) recyclerView.getParent(), false);
        } else {
            itemsView = inflater.inflate(R.layout.mineheadertwo, null);
        }

        RelativeLayout relativeLayoutEditButton = itemsView.findViewById(R.id.layouteditbutton);
        RelativeLayout relativeLayoutEditButtonShare = itemsView.findViewById(R.id.layouteditbuttonshare);
        imageviewhead = itemsView.findViewById(R.id.imageviewhead);
        textUserName = itemsView.findViewById(R.id.textusername);
        textUserCommunity = itemsView.findViewById(R.id.textusercommunity);
        imageSexHeader = itemsView.findViewById(R.id.imagearrowgender);

        textViewCoupon = itemsView.findViewById(R.id.textViewCouponId);
        textViewWoDeShouChang = itemsView.findViewById(R.id.textViewWoDeShouChangId);
        textViewJiFen = itemsView.findViewById(R.id.tvJiFenId);
        textViewGuanZhu = itemsView.findViewById(R.id.tvGuanZhuId);

        // The four counters start at "0"; no code in this class writes them again.
        textViewCoupon.setText("0");
        textViewWoDeShouChang.setText("0");
        textViewJiFen.setText("0");
        textViewGuanZhu.setText("0");

        // Opens the personal info screen; unlike the other header buttons it has no fast
        // double-click guard.
        relativeLayoutEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳到个人中心
                ActivityUtils.startActivity(MyInfoActivity.class);
            }
        });

        relativeLayoutEditButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                if (!DoubleClickListener.isFastDoubleClick()) {
                    // Posts the same EventShare value as the grid's share entry (6671), so both
                    // routes reach the share subscribers identically.
                    EventBus.getDefault().post(new EventShare(2140));
                }
            }
        });

        ((RelativeLayout) itemsView.findViewById(R.id.rlYouHuiQuanId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coupon entry; the double-click guard keeps a quick second tap from starting a
                // second activity.
                if (!DoubleClickListener.isFastDoubleClick()) {
                    //优惠券
                    ActivityUtils.startActivity(CouponTransActivity.class);
                }
            }
        });

        ((RelativeLayout) itemsView.findViewById(R.id.rlWoDeShouChangId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates the collection page to CommTools, passing its display title.
                if (!DoubleClickListener.isFastDoubleClick()) {
                    //我的收藏
                    CommTools.method_rentAndSell_Collect("我的收藏");
                }
            }
        });

        ((RelativeLayout) itemsView.findViewById(R.id.rlJiFenId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickListener.isFastDoubleClick()) {
                    //积分

                }
            }
        });

        ((RelativeLayout) itemsView.findViewById(R.id.rlGuanZhuId)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DoubleClickListener.isFastDoubleClick()) {
                    //关注
                }
            }
        });

        return itemsView;
    }

    /**
     * Stored as a tag on each nested grid RecyclerView: it records which section label the grid's
     * adapter was built for, so rebinding the same section can reuse that adapter and its click
     * listener.
     */
    private static final class InnerMineGridHolder {
        String sectionLabel;
        MyMineInsideAdapter adapter;
    }

    /**
     * Shows the community or shop name in full-width parentheses, e.g. "Lakeside" becomes
     * "（Lakeside）"; a null or empty name clears the text. The update is posted to the view's
     * queue, so it runs after the current main-thread work.
     */
    private void methodShopName(final String contentInfo) {
        if (textUserCommunity != null) {
            textUserCommunity.post(new Runnable() {
                @Override
                public void run() {

                    if (!TextUtils.isEmpty(contentInfo)) {
                        StringBuffer stringBuffer = new StringBuffer("（");
                        stringBuffer.append(contentInfo).append("）");
                        textUserCommunity.setText(stringBuffer.toString());
                    } else {
                        textUserCommunity.setText("");
                    }
                }
            });
        }
    }

    /**
     * Binds each section row: its label and a nested four-column grid of entries, plus the click
     * dispatch for every entry.
     */
    private class MineAdapter extends BaseQuickAdapter<MineSelectionBean, BaseViewHolder> {

        /**
         * Activity handed to new inner adapters and used for the family-member dialog and the
         * invoice string; it may be null if set before the fragment is attached.
         */
        private Activity mActivity;

        public MineAdapter(int resId, List<MineSelectionBean> data) {
            super(resId, data);

        }

        public void setActivity(Activity activity) {
            this.mActivity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, MineSelectionBean item) {

            if (item != null) {

                TextView textviewHeaderIn = helper.getView(R.id.textview_header_in_mine);
                RecyclerView recyclerViewInMyAdapter = helper.getView(R.id.recyclerview_in_mine_adapter);
                // Nested scrolling is turned off so drags inside a grid scroll the outer list
                // instead.
                recyclerViewInMyAdapter.setNestedScrollingEnabled(false);
                recyclerViewInMyAdapter.setLayoutManager(new MyGridLayoutManager(mContext, 4));
                String strLabel = item.getAppLabelName();
                List<MineTopBean> list = item.getAppPurviewList();
                textviewHeaderIn.setText(TextUtils.isEmpty(strLabel) ? "" : strLabel);
                // Reuse rule: a tag is present, its label equals this section's label, and it has
                // an adapter. Example: a recycled row that last showed "会员中心" and binds it again
                // gets setNewData; bound to a different section it gets a new adapter and a new
                // tag.
                InnerMineGridHolder innerMineGridHolder = (InnerMineGridHolder) recyclerViewInMyAdapter.getTag(R.id.tag_mine_inner_grid);
                if (innerMineGridHolder != null && TextUtils.equals(innerMineGridHolder.sectionLabel, strLabel) && innerMineGridHolder.adapter != null) {
                    // A reused inner adapter keeps the Activity it was built with; setActivity on
                    // the outer adapter only reaches inner adapters created after it.
                    innerMineGridHolder.adapter.setNewData(list);
                } else {
                    MyMineInsideAdapter myMineInsideAdapter = new MyMineInsideAdapter(R.layout.grid_mine_inside_adapter, mActivity, list);
                    recyclerViewInMyAdapter.setAdapter(myMineInsideAdapter);
                    innerMineGridHolder = new InnerMineGridHolder();
                    innerMineGridHolder.sectionLabel = strLabel;
                    innerMineGridHolder.adapter = myMineInsideAdapter;
                    recyclerViewInMyAdapter.setTag(R.id.tag_mine_inner_grid, innerMineGridHolder);

                    // The listener is attached only when an inner adapter is created; reused
                    // adapters keep the one they already have.
                    myMineInsideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter
                                , View view, int position) {

                            try {
                                // BaseQuickAdapter.getItem returns null for a position outside its
                                // data, so a stale position simply returns.
                                MineTopBean mineTopBean = (MineTopBean) baseQuickAdapter.getItem(position);
                                if (mineTopBean == null) {
                                    return;
                                }

                                int value = mineTopBean.getPurviewId();

                                // Dispatch on the purview id set in initViewMine. Every case
                                // except 66211 and 66212 is guarded by the fast double-click check
                                // so one tap opens one screen.
                                switch (value) {
                                    case 6620:
                                        //我的订单----普通订单
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            Bundle bundleOrderTrans = new Bundle();
                                            //订单状态
                                            bundleOrderTrans.putInt("extra_order_state", 219);
                                            ActivityUtils.startActivity(bundleOrderTrans, OrderTransActivity.class);
                                        }
                                        break;
                                    //帮助中心
                                    case 667:
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            Bundle mBundle = new Bundle();
                                            //内部h5
                                            mBundle.putInt("extra_webview_flag", 2);
                                            mBundle.putString("extra_category_id", "帮助中心");
                                            ActivityUtils.startActivity(mBundle, WebViewNormalActivity.class);
                                        }
                                        break;
                                    case 6683:
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            ActivityUtils.startActivity(new Bundle(), AccountsAndSecurityActivity.class);
                                        }
                                        break;
                                    case 6681:
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            CommUtils.methodToPersonMain(new Bundle(), mActivity);
                                        }
                                        break;

                                    case 6682:
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            Bundle bundle6 = new Bundle();
                                            // Address list opened with jumpfrom value 0.
                                            bundle6.putInt("extra_jumpfrom_where", 0);
                                            ActivityUtils.startActivity(bundle6, ReceiptAddressActivity.class);
                                        }
                                        break;

                                    case 666:
                                        //我的消息
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            ActivityUtils.startActivity(MyMessageActivity.class);
                                        }
                                        break;

                                    case 6641:
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            ActivityUtils.startActivity(ParkingActivity.class);
                                        }
                                        break;

                                    case 6671:
                                        //分享给朋友
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            EventBus.getDefault().post(new EventShare(2140));
                                        }
                                        break;
                                    case 663:
                                        //我的房屋
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            ActivityUtils.startActivity(MyHomeActivity.class);
                                        }
                                        break;
                                    case 664:
                                        //家庭成员
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            // The owner check needs a session cached by onResume
                                            // or the RxBus handler; without one the click does
                                            // nothing.
                                            if (_sessionErrorActivity == null) {
                                                return;
                                            }
                                            // Owner flag 1 opens the family-member list; flag 0
                                            // offers a dialog leading to the home screen; any
                                            // other value does nothing.
                                            if (_sessionErrorActivity.getHouseOwner() == 1) {
                                                ActivityUtils.startActivity(FamilyMemberActivity.class);
                                            } else if (_sessionErrorActivity.getHouseOwner() == 0) {
                                                // The previous dialog is handed to
                                                // CommUtils.checkDialog before the field is
                                                // overwritten with the new one.
                                                CommUtils.checkDialog(mAlertView);
                                                mAlertView = new AlertView("", "您还未添加房产信息~", "关闭",
                                                        new String[]{"去添加"}, null, mActivity
                                                        , AlertView.Style.Alert, new com.mimerel.propertyred.imagespick.alertview.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(Object o, int position) {
                                                        // -1 is treated as the close button; any other
                                                        // position, here only "去添加" at 0, opens the home
                                                        // screen.
                                                        if (position != -1) {
                                                            ActivityUtils.startActivity(MyHomeActivity.class);
                                                        }
                                                    }
                                                });
                                                mAlertView.setCancelable(true).show();
                                            }
                                        }
                                        break;
                                    case 6684:
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            //我的发票
                                            Bundle bundle5 = new Bundle();
                                            // Builds the invoice web page bundle from a string
                                            // resource, flag 899 and the URL from Constants; a
                                            // null mActivity throws here, which the catch below
                                            // logs.
                                            bundle5.putString("extra_category_id", mActivity.getResources().getString(R.string.value_myreceipt));
                                            bundle5.putInt("extra_webview_flag", 899);
                                            bundle5.putString("extra_jumpfrom_extraurl", Constants.getInstance().getMyReceipt());
                                            LogUtils.d("itchen-->Constants.getInstance().getMyReceipt()->" + Constants.getInstance().getMyReceipt());
                                            ActivityUtils.startActivity(bundle5, WebViewNormalActivity.class);
                                            break;
                                        }
                                        break;
                                    case 727:
                                        //刷脸认证
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            ActivityUtils.startActivity(FaceCollectionActivity.class);
                                        }
                                        break;
                                    // The decoration and furniture order entries open without the
                                    // double-click guard.
                                    case 66211:
                                        ActivityUtils.startActivity(DecorationActivity.class);
                                        break;
                                    case 66212:
                                        ActivityUtils.startActivity(FurnitureActivity.class);
                                        break;
                                    case 6621:
                                        //我发布的
                                        if (!DoubleClickListener.isFastDoubleClick()) {
                                            Bundle bundleMinePublishMy = new Bundle();
                                            // Publish list opened with review state 0.
                                            bundleMinePublishMy.putInt("farm_review_state", 0);
                                            ActivityUtils.startActivity(bundleMinePublishMy, MineFarmPulishActivity.class);
                                        }
                                        break;
                                    default:
                                        // Reached by any purview id added in initViewMine without
                                        // a matching case.
                                        LogUtils.e("itchen-->个人中心条目--没有找到匹配的按钮 value: " + value);
                                        break;
                                }
                            } catch (Exception ex) {
                                LogUtils.d("itchen-->报错捕获到--->Exception--" + ex.getMessage());
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Binds one grid cell: its name, its icon through Glide and, for the message entry, an unread
     * badge.
     */
    private static class MyMineInsideAdapter extends BaseQuickAdapter<MineTopBean, BaseViewHolder> {

        private Activity mActivity;

        public MyMineInsideAdapter(int layoutResId, Activity activity, List<MineTopBean> data) {
            super(layoutResId, data);
            this.mActivity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, MineTopBean item) {

            if (item != null) {
                ImageView imageView = (ImageView) helper.getView(R.id.imagegridinhometopitemmine);
                helper.setText(R.id.textviewgridinhometopitem, TextUtils.isEmpty(item.getName()) ? "" : item.getName());

                ConstraintLayout constraintLayout = (ConstraintLayout) helper.getView(R.id.constraintlayout_top_item_mine_inside);
                int levelId = item.getPurviewId();
                // With no live activity the badge step is skipped, but name and icon are still
                // bound below.
                if (mActivity == null || !ActivityUtils.isActivityAlive(mActivity)) {

                } else {
                    // The badge is cached as a tag on the cell's ConstraintLayout, so a recycled
                    // cell reuses one QBadgeView instead of binding a new one on every bind.
                    Object objQBV = constraintLayout.getTag(R.id.tag_mine_qbadge);
                    QBadgeView qBadgeView = null;
                    if (objQBV instanceof QBadgeView) {
                        qBadgeView = (QBadgeView) objQBV;
                    }

                    switch (levelId) {
                        // Message entry: the badge is created on the first bind of this cell, then
                        // each bind posts a read of the unread count from MMKV.
                        case 666:
                            //消息
                            if (qBadgeView == null) {
                                qBadgeView = new QBadgeView(mActivity);
                                qBadgeView.bindTarget(constraintLayout);
                                qBadgeView.setShowShadow(true);
                                // With exact mode off the badge shows an abbreviated value for
                                // large counts instead of the full number.
                                qBadgeView.setExactMode(false);
                                qBadgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
                                qBadgeView.setBadgePadding(6, true);
                                qBadgeView.setGravityOffset(0, 6, true);
                                constraintLayout.setTag(R.id.tag_mine_qbadge, qBadgeView);
                            }
                            final QBadgeView bv = qBadgeView;
                            bv.post(new Runnable() {
                                @Override
                                public void run() {
                                    // decodeInt returns 0 when the key is missing, and a count of
                                    // 0 hides the badge.
                                    int msgNumber = MMKV.defaultMMKV().decodeInt("p_messagenumber");
                                    bv.setBadgeNumber(msgNumber);
                                }
                            });
                            break;
                        // A recycled cell that once showed the message badge is zeroed here so the
                        // badge does not carry over to another entry.
                        default:
                            if (qBadgeView != null) {
                                qBadgeView.setBadgeNumber(0);
                            }
                            break;
                    }
                }

                // The purview image is a drawable resource id; the same fallback drawable covers
                // loading, error and null.
                Glide.with(mContext)
                        .load(item.getPurviewImage())
                        .centerInside()
                        .error(ContextCompat.getDrawable(mContext, R.drawable.iconerroryuan))
                        .placeholder(ContextCompat.getDrawable(mContext, R.drawable.iconerroryuan))
                        .fallback(ContextCompat.getDrawable(mContext, R.drawable.iconerroryuan))
                        .into(imageView);
            }
        }
    }


    /**
     * Refreshes the header from Session each time the page resumes, and re-binds the grids so the
     * message badge re-reads its stored count.
     */
    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity fragmentActivity = getLifecycleActivity();
        if (fragmentActivity == null) {
            return;
        }

        Session session = Session.get(fragmentActivity);

        if (session == null) {
            return;
        }

        // Caches the session for the family-member and avatar click handlers.
        _sessionErrorActivity = session;

        if (mineAdapter != null) {
            // Re-sets the activity so inner adapters created after this point get the resumed
            // activity.
            mineAdapter.setActivity(fragmentActivity);
            mineAdapter.notifyDataSetChanged();
        }

        methodTouxiang(session.getPhotoUrl());

        methodNickName(session.getNiceName());

        methodSex(session.getSex());

        // Community name is read here and also arrives through SingleHomeEvent with message 210.
        methodShopName(session.getShopInfoOrCommunityName());
    }


    /**
     * Stops the RxBus subscription and EventBus registration; these run after onDestroyView, so
     * events in between meet null view fields.
     */
    @Override
    public void onDestroy() {
        LogUtils.d("itchen-->---MineFragment-onDestroy");
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

        if (EventBus.getDefault().isRegistered(MineFragmentTwo.this)) {
            EventBus.getDefault().unregister(MineFragmentTwo.this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        // Dismisses a visible family-member dialog so it does not outlive the view it was shown
        // over.
        if (mAlertView != null) {
            if (mAlertView.isShowing()) {
                mAlertView.dismiss();
            }

            mAlertView = null;
        }

        // Dropping the header references makes every profile setter a no-op until getHeadView
        // binds a new header.
        imageSexHeader = null;
        textUserName = null;
        textUserCommunity = null;

        textViewCoupon = null;
        textViewWoDeShouChang = null;
        textViewJiFen = null;
        textViewGuanZhu = null;

        imageviewhead = null;

        mineAdapter = null;
        // Clearing the root forces the next onCreateView to inflate and wire a new tree.
        viewMineFragment = null;
        super.onDestroyView();
    }

    /**
     * EventBus delivers this on the main thread; only message 210 is handled, updating the
     * community label with the event's name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //在Ui线程执行
    public void onEventMainThreadEventLoginInMine(SingleHomeEvent userInfoEvent) {
        if (userInfoEvent == null) {
            return;
        }
        if (userInfoEvent.getMessage() == 210) {
            methodShopName(userInfoEvent.getShopInfoOrCommunityName());
        }
    }


    /**
     * 设置性别
     *
     * @param sex 3：保密    1：男  2：女   0：未知
     */
    private void methodSex(final int sex) {
        if (sex == 0) {//未知
            if (imageSexHeader != null) {
                imageSexHeader.setImageResource(R.drawable.unknown);
            }
        } else if (sex == 2) {//女
            if (imageSexHeader != null) {
                imageSexHeader.setImageResource(R.drawable.female);
            }
        } else if (sex == 1) {//男
            if (imageSexHeader != null) {
                imageSexHeader.setImageResource(R.drawable.male);
            }
        } else if (sex == 3) {//保密
            if (imageSexHeader != null) {
                imageSexHeader.setImageResource(R.drawable.secrecy);
            }
        }
    }

    /**
     * Nickname is written through CommUtils.setText; nothing happens when no header is bound.
     */
    private void methodNickName(String strNickName) {
        if (textUserName != null) {
            CommUtils.setText(textUserName, strNickName);
        }
    }


    /**
     * methodTouxiang
     *
     * @param strPhotoUrl strPhotoUrl
     */
    private void methodTouxiang(String strPhotoUrl) {
        if (!isAdded()) {
            return;
        }

        if (imageviewhead != null) {

            if (!TextUtils.isEmpty(strPhotoUrl)) {
                // The avatar is fetched fresh on each call, skipping Glide's memory and disk
                // caches, then centre-cropped with a cross-fade.
                Glide.with(MineFragmentTwo.this)
                        .load(strPhotoUrl.trim())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.defaulttoub)
                        .error(R.drawable.defaulttoub)
                        .fallback(R.drawable.defaulttoub)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageviewhead);

                // The click listener is replaced on every call, so it always matches the latest
                // URL state.
                imageviewhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!DoubleClickListener.isFastDoubleClick()) {
                            FragmentActivity mFragmentActivity = MineFragmentTwo.this.getLifecycleActivity();
                            // The preview needs a live activity; otherwise the tap is ignored.
                            if (mFragmentActivity != null && ActivityUtils.isActivityAlive(mFragmentActivity)) {

                            } else {
                                return;
                            }

                            //entrancePreview
                            if (_sessionErrorActivity == null) {
                                return;
                            }

                            // The preview opens only when the device has a connection; otherwise a
                            // short toast is shown.
                            boolean connectedFlag = NetworkUtils.isConnected();

                            if (connectedFlag) {
                                // Previews the session's current photo, which may differ from the
                                // URL just loaded; an empty string is used when none is stored.
                                ArrayList<String> list = new ArrayList<>();
                                String strAvatar = _sessionErrorActivity.getPhotoUrl();
                                list.add(TextUtils.isEmpty(strAvatar) ? "" : strAvatar);

                                // Opens a non-checkable gallery preview with a white status bar;
                                // its result callback does nothing.
                                Album.gallery(mFragmentActivity)
                                        .checkedList(list)
                                        .checkable(false)
                                        .widget(
                                                Widget.newLightBuilder(mFragmentActivity)
                                                        .statusBarColor(0xffffffff)
                                                        .title("头像")
                                                        .build()
                                        )
                                        .onResult(new Action<ArrayList<String>>() {
                                            @Override
                                            public void onAction(@NonNull ArrayList<String> result) {

                                            }
                                        })
                                        .start();

                            } else {
                                CommUtils.displayToastShort(mFragmentActivity, "网络未连接");
                            }

                        }
                    }
                });
            } else {
                // No URL: shows the default avatar drawable and replaces the click listener with a
                // no-op, so an earlier preview listener cannot fire.
                Glide.with(MineFragmentTwo.this)
                        .load(R.drawable.defaulttoub)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.defaulttoub)
                        .error(R.drawable.defaulttoub)
                        .fallback(R.drawable.defaulttoub)
                        .centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageviewhead);

                imageviewhead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

            }
        }
    }
}
