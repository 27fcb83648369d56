/*
 * Shows two switchable tabs in one container. On create the activity binds its layout, wires the
 * toolbar and tab labels, and then either reuses the two fragments the fragment manager kept under
 * the tags tab0 and tab1 or adds fresh ones; it starts on the first tab. showTab swaps visibility
 * between the pair and keeps the labels' selected state and the right toolbar button in step.
 * MemberFragment loads its list when its view is created and again when the empty view is tapped:
 * it posts auditType 1 as JSON and refills a list that its adapter draws.
 */
package com.mimerel.propertyred.ui.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.mimerel.propertyred.R;
import com.mimerel.propertyred.adapter.FamilyTenantAdapter;
import com.mimerel.propertyred.constant.Constants;
import com.mimerel.propertyred.databinding.ActivityMyFamilyMemberBinding;
import com.mimerel.propertyred.listener.HttpListener;
import com.mimerel.propertyred.response.FamilyMemberBean;
import com.mimerel.propertyred.response.FamilyMemberTools;
import com.mimerel.propertyred.ui.FragmentClamour;
import com.mimerel.propertyred.ui.ScreenActivity;
import com.mimerel.propertyred.utils.CommUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 家庭成员: two tabs, 成员 (the members of the user's houses, 620) and 租客 (FamilyTenantFragment);
 * on the tenant tab 添加租客 opens FamilyTenantAddActivity.
 */
public class FamilyMemberActivity extends ScreenActivity {

    /**
     * Bound in initViews to the content frame's first child; every later view access goes through
     * it, so initViews must run before showTab.
     */
    private ActivityMyFamilyMemberBinding binding;
    /**
     * Holds exactly two entries, 0 for members and 1 for tenants; showTab relies on 1 - tab to
     * name the other one.
     */
    private Fragment[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because initViews reads the first child of
        // android.R.id.content, which must already hold the layout.
        initViews();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_family_member;
    }

    @Override
    protected String title() {
        return "家庭成员";
    }

    @Override
    protected void initViews() {
        // Binds the view already set for this activity instead of inflating a new one.
        binding = ActivityMyFamilyMemberBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
        binding.textmiddletop.setText(title());
        binding.toolbarLayoutback.setOnClickListener(v -> methodBack());
        // The label is set once here; showTab only toggles visibility, so the button appears on
        // the tenant tab alone.
        binding.topArrowRight.setText("添加租客");
        binding.toolbarLayoutright.setOnClickListener(v -> ActivityUtils.startActivity(FamilyTenantAddActivity.class));
        binding.textmemberleft.setOnClickListener(v -> showTab(0));
        binding.texttenantright.setOnClickListener(v -> showTab(1));
        // After a recreation the fragment manager has already re-added fragments under these tags;
        // looking them up first keeps a second pair from stacking in ll_container.
        tabs = new Fragment[]{getSupportFragmentManager().findFragmentByTag("tab0"), getSupportFragmentManager().findFragmentByTag("tab1")};
        if (tabs[0] == null || tabs[1] == null) {
            tabs = new Fragment[]{new MemberFragment(), FamilyTenantFragment.newInstance()};
            // commitNow attaches both fragments synchronously, so the show/hide committed by
            // showTab just below finds them in place.
            getSupportFragmentManager().beginTransaction().add(R.id.ll_container, tabs[0], "tab0").add(R.id.ll_container, tabs[1], "tab1").commitNow();
        }
        // Always opens on the member tab, restored or not, which also starts the toolbar button
        // hidden.
        showTab(0);
    }

    /**
     * tab must be 0 or 1, since any other value indexes outside tabs. For tab 1 it shows tabs[1],
     * hides tabs[0], selects the tenant label and shows 添加租客.
     */
    private void showTab(int tab) {
        // commit is asynchronous, so the fragment swap lands on a later main-loop pass, while the
        // label and button changes below take effect at once.
        getSupportFragmentManager().beginTransaction().show(tabs[tab]).hide(tabs[1 - tab]).commit();
        binding.textmemberleft.setSelected(tab == 0);
        binding.texttenantright.setSelected(tab == 1);
        // INVISIBLE keeps the button's layout space while it is hidden.
        binding.toolbarLayoutright.setVisibility(tab == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Left empty: the activity loads nothing itself, and MemberFragment fetches its own list.
     */
    @Override
    protected void gainDatas() {
    }

    @Override
    protected void onData(int what, String data) {
    }

    /**
     * The members of the user's houses (auditType 1).
     */
    public static class MemberFragment extends FragmentClamour {

        /**
         * Cleared and refilled in place by gainData, which then calls notifyDataSetChanged on the
         * adapter built over this list.
         */
        private final ArrayList<FamilyMemberBean> members = new ArrayList<>();
        private FamilyTenantAdapter adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Uses the familytenantfragment layout and FamilyTenantAdapter rows, so members share
            // those layouts.
            View view = inflater.inflate(R.layout.familytenantfragment, container, false);
            initLoading(view);
            RecyclerView recyclerView = view.findViewById(R.id.swipemenurecyclerviewintenant);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new FamilyTenantAdapter(R.layout.framliyadapter, members);
            recyclerView.setAdapter(adapter);
            // Loads on each view creation; the reply arrives asynchronously, so the list starts
            // empty.
            gainData();
            return view;
        }

        @Override
        protected void onClickNoData(View v) {
            // Tapping the empty-state view retries the same request.
            gainData();
        }

        @Override
        protected void gainData() {
            Request<String> request = NoHttp.createStringRequest(Constants.getInstance().getHouseCustomerList(), RequestMethod.POST);
            Map<String, Object> params = new HashMap<>();
            // Both values go as strings, and houseCustomerId is sent empty.
            params.put("auditType", "1");
            params.put("houseCustomerId", "");
            request.setDefineRequestBodyForJson(JSON.toJSONString(params));
            // 620 is the request id handed back as what, and the same params map is passed through
            // to both callbacks.
            startRequest(620, request, params, new HttpListener<String>() {
                @Override
                public void onSucceed(int what, Response<String> response, Request<String> request, Map<String, Object> map) {
                    // A null parse is reported as code 20001 with a fixed connection message; any
                    // code other than 20000 reports the server's code and message. In both cases
                    // the list is left as it was.
                    FamilyMemberTools tools = FamilyMemberTools.getFamilyMemberTools(response.get());
                    if (tools == null || tools.getCode() != 20000) {
                        CommUtils.onError(true, getActivity(), tools == null ? 20001 : tools.getCode(), tools == null ? "连接失败，请稍后重试" : tools.getMessage());
                        return;
                    }
                    // Cleared only after a good reply, so an error keeps the rows already shown; a
                    // null or empty data list leaves it empty and shows the no-data view.
                    members.clear();
                    if (tools.getData() == null || tools.getData().isEmpty()) {
                        fillNullDataView("您还没有添加家庭成员哦~", R.drawable.errortentan);
                    } else {
                        members.addAll(tools.getData());
                    }
                    // Runs in both branches, so an empty reply also removes rows from an earlier
                    // load.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(int what, Response<String> response, Request<String> request, Map<String, Object> map) {
                    // A network failure only shows a toast; the list and any empty view stay
                    // unchanged.
                    CommUtils.displayToastShort(getContext(), "连接失败，请稍后重试");
                }
            }, true, true);
        }
    }
}
