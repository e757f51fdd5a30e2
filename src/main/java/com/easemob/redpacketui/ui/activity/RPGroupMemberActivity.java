/*
 * Lets the user pick one member of a group and hands the choice back to the caller with setResult.
 * The members come from the "group_members" extra read in handleExtras. When that extra is absent,
 * they come from the listener held by RPGroupMemberUtil, which answers through setGroupMember or
 * groupMemberError because this activity is its GroupMemberCallback. A fetched list gets a
 * placeholder entry at the top, a sort letter for each member and a sort before it reaches the
 * adapter. Picking a row, or the head layout, puts the choice under "group_member" and finishes.
 */
package com.easemob.redpacketui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.redpacketsdk.bean.RPUserBean;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.adapter.GroupMemberAdapter;
import com.easemob.redpacketui.base.BaseActivity;
import com.easemob.redpacketui.helper.CharacterParser;
import com.easemob.redpacketui.helper.HeaderItemDecoration;
import com.easemob.redpacketui.callback.GroupMemberCallback;
import com.easemob.redpacketui.netstatus.NetState;
import com.easemob.redpacketui.recyclerview.widget.LinearLayoutManager;
import com.easemob.redpacketui.recyclerview.widget.RecyclerView;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.utils.RPGroupMemberUtil;
import com.easemob.redpacketui.widget.RPSideBar;
import com.easemob.redpacketui.widget.RPTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RPGroupMemberActivity extends RPBaseActivity implements View.OnClickListener, GroupMemberAdapter.OnItemClickListener,
        GroupMemberCallback {
    
    private RecyclerView memberList;
    private RPSideBar sideBar;
    private TextView dialogText;
    private ProgressBar progressBar;
    
    private GroupMemberAdapter adapter;

    private ArrayList<RPUserBean> members;

    private CharacterParser characterParser;

    private RelativeLayout headLayout;
    private FrameLayout memberLayout;
    
    private String groupId = "";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void handleExtras(Bundle extras) {
        // A non-null list here makes loadMembers give it straight to the adapter and skip the
        // network request.
        members = getIntent().getParcelableArrayListExtra("group_members");
        // This overwrites the empty default, and getStringExtra gives null when "group_id" is
        // missing.
        groupId = getIntent().getStringExtra("group_id");
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_group_member;
    }
    
    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.target_layout);
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        headLayout = findViewById(R.id.layout_group_member_head);
        memberLayout = findViewById(R.id.layout_group_member);
        progressBar = findViewById(R.id.progressBar1);
        
        characterParser = CharacterParser.getInstance();
        
        sideBar = findViewById(R.id.contact_sidebar);
        dialogText = findViewById(R.id.contact_dialog);
        memberList = findViewById(R.id.contact_member);
        
        sideBar.setTextView(dialogText);
        // The head layout is the fallback choice; onClick below returns the placeholder member for
        // it.
        headLayout.setOnClickListener(this);
        final RPTitleBar rpTitleBar = findViewById(R.id.title_bar);
        //设置返回按钮的监听
        rpTitleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rpTitleBar.setSubTitle(getString(R.string.subtitle_content));
        sideBar.setOnTouchingLetterChangedListener(new RPSideBar.OnTouchingLetterChangedListener() {
            
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // If no row has the touched letter, the position is -1 and the list is not
                // scrolled.
                if (position != -1) {
                    memberList.scrollToPosition(position);
                }
            }
        });
        
        adapter = new GroupMemberAdapter(activityContext);
        adapter.setOnItemClickListener(this);
        
        memberList.setLayoutManager(new LinearLayoutManager(this));
        memberList.setAdapter(adapter);
        final HeaderItemDecoration foreDecoration = new HeaderItemDecoration(adapter);
        memberList.addItemDecoration(foreDecoration);
        //数据变化时重置悬停头部
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                foreDecoration.reset();
            }
        });
        // This runs last so that the adapter and its decoration exist before any members are set.
        loadMembers();
    }
    
    @Override
    protected void onNetStateChanged(NetState.NetStateType netState) {
    
    }
    
    @Override
    protected void onNetConnected() {
    
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }
    
    @Override
    protected boolean isTransitionEnabled() {
        return false;
    }
    
    @Override
    protected BaseActivity.TransitionType getTransitionType() {
        return null;
    }
    
    private void loadMembers() {
        // A list passed in is shown as is. Without one, a fetch is made only when the network is
        // up; otherwise the error view appears at once.
        if (members == null) {
            if (NetState.isNetworkAvailable(this)) {
                showLoading();
                RPGroupMemberUtil.getInstance().getGroupMemberListener().getGroupMember(groupId, this);
            } else {
                showToast(getString(R.string.error_not_net_connect));
                showLoadError();
            }
        } else {
            adapter.setMembers(members);
        }
    }
    
    /**
     * The passed list itself is changed: the placeholder is inserted at index 0 and each member's
     * sortLetters is overwritten.
     */
    private void sortAndShowMembers(List<RPUserBean> memberBeen) {
        if (memberBeen != null && memberBeen.size() >= 1) {
            RPUserBean rpUserBean = new RPUserBean();
            rpUserBean.userNickname = "任何人";
            rpUserBean.sortLetters = "$";
            rpUserBean.userId = "-1";
            rpUserBean.userAvatar = "none";
            memberBeen.add(0, rpUserBean);
            // The loop starts at 1 so the placeholder keeps its "$" sort letter.
            for (int i = 1; i < memberBeen.size(); i++) {
                String pinYin = characterParser.getSpelling(memberBeen.get(i).userNickname);
                // The first letter of the spelling, upper-cased, is the section key. For example,
                // a spelling starting "zh" gives "Z", and one starting with a digit fails the
                // [A-Z] test and gives "#".
                String sortString = pinYin.substring(0, 1).toUpperCase();
                if (sortString.matches("[A-Z]")) {
                    memberBeen.get(i).sortLetters = sortString;
                } else {
                    memberBeen.get(i).sortLetters = "#";
                }
            }
        }
        // RPUserBean acts as the Comparator here, so the order is whatever its compare method
        // defines on these fields.
        Collections.sort(memberBeen, new RPUserBean());
        adapter.setMembers(memberBeen);
    }
    
    
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_group_member_head) {
            RPUserBean rpUserBean = new RPUserBean();
            rpUserBean.userNickname = "任何人";
            rpUserBean.sortLetters = "$";
            rpUserBean.userId = "-1";
            rpUserBean.userAvatar = "none";
            Intent data = getIntent();
            data.putExtra("group_member", rpUserBean);
            // For the head-layout choice no list is returned, unlike onItemClick, which returns
            // the adapter's current list.
            data.putParcelableArrayListExtra("group_members", null);
            setResult(RESULT_OK, data);
            finish();
        }
    }
    
    @Override
    public void onItemClick(RPUserBean user, int position) {
        Intent data = getIntent();
        data.putExtra("group_member", user);
        // The list goes back under the same key that handleExtras reads, so an Intent carrying it
        // opens the screen without a fetch.
        data.putParcelableArrayListExtra("group_members", adapter.getMembers());
        setResult(RESULT_OK, data);
        finish();
    }
    
    @Override
    public void setGroupMember(List<RPUserBean> rpUserBeens) {
        // A successful answer swaps the head layout, shown by showLoadError, for the member list
        // and clears both the loading view and the retry progress bar.
        memberLayout.setVisibility(View.VISIBLE);
        headLayout.setVisibility(View.GONE);
        hideLoading();
        hideProgress();
        if (rpUserBeens != null && rpUserBeens.size() != 0) {
            //对请求到的数据进行排序展示
            sortAndShowMembers(rpUserBeens);
        } else {
            showToast("data is null");
        }
    }
    
    @Override
    public void groupMemberError(String code, String msg) {
        showLoadError();
    }
    
    /**
     * The head layout stays visible here so the placeholder choice can still be made while the
     * members fail to load.
     */
    public void showLoadError() {
        hideLoading();
        hideProgress();
        memberLayout.setVisibility(View.GONE);
        headLayout.setVisibility(View.VISIBLE);
        // A retry uses the small progress bar rather than showLoading. setGroupMember or another
        // showLoadError hides it again.
        showLoadingOrError(true, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetState.isNetworkAvailable(RPGroupMemberActivity.this)) {
                    showProgress();
                    RPGroupMemberUtil.getInstance().getGroupMemberListener().getGroupMember(groupId, RPGroupMemberActivity.this);
                } else {
                    showToast(getString(R.string.error_not_net_connect));
                }
                
            }
        });
    }
    
    /**
     * Only VISIBLE and GONE are switched; a bar left INVISIBLE is not touched by either method.
     */
    public void hideProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }
    
    public void showProgress() {
        if (progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
