/*
 * Shows a broadcast screen with two lists of audio items, a recording list and a music list, that
 * share one ordered selection, plus toggle controls for speaking and music playback. initData
 * fills both lists with placeholder items, and setOtherOper attaches the adapters afterwards. Each
 * adapter's item click flips the tapped item's selected flag, adds it to or removes it from
 * selectedList, and calls renumberSelection, which numbers every selected item by its place in
 * that shared list. setViewOper reads the device group passed in the intent and requests the
 * installed audio file list, whose response is only logged; taps on the play, group and back views
 * are handled in onClick.
 */
package com.evrobex.mhs2.activity;

import android.support.constraint.Group;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.base.BaseActivity;
import com.evrobex.common.YHHttpFrameExtend;
import com.evrobex.http.YHResultCallback;
import com.evrobex.mhs2.adapter.AudioRecyclerAdapter;
import com.evrobex.mhs2.interfaces.OnItemClickListener;
import com.evrobex.mhs2.modle.DeviceDataBean;
import com.evrobex.mhs2.modle.ItemAudioBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.apache.commons.lang3.StringUtils;

public class BroadCastActivity extends BaseActivity {

    private RecyclerView recordRecyclerView;
    private RecyclerView musicRecyclerView;
    private ImageView backup;
    private AudioRecyclerAdapter recordRecyclerAdapter;
    private AudioRecyclerAdapter musicRecyclerAdapter;
    private TextView groupAll;
    private TextView groupOne;
    private TextView groupTwo;
    private ImageView speakStart;
    private ImageView musicStart;
    private Group speakGroup;
    private Group musicGroup;

    /**
     * Toggle state for the play buttons: isStartMusic flips on each music button tap, while
     * isStartSpeak is set to true only by picking one of the three group options.
     */
    private boolean isStartSpeak = false;
    private boolean isStartMusic = false;
    /**
     * Device group read from the intent extra "loudgroup" in setViewOper; it stays null if the
     * extra is absent.
     */
    private DeviceDataBean loudGroup = null;

    private RadioGroup broadcastRadio;
    private List<ItemAudioBean> recordInfoList = new ArrayList<>();
    private List<ItemAudioBean> musicInfoList = new ArrayList<>();
    /**
     * Ordered selection shared by both lists: an item's index here plus one becomes its sort
     * number, so the order of taps decides the numbering.
     */
    private List<ItemAudioBean> selectedList = new ArrayList<>();

    @Override
    protected void setLayoutAndInit() {
        setContentView(R.layout.activity_broad_cast);
    }

    @Override
    protected void initView() {
        recordRecyclerView = findViewById(R.id.broadcast_record_recyclerview);
        musicRecyclerView = findViewById(R.id.broadcast_music_recyclerview);
        broadcastRadio = findViewById(R.id.broadcast_option);
        groupAll = findViewById(R.id.radio_group_all);
        groupOne = findViewById(R.id.radio_group_text1);
        groupTwo = findViewById(R.id.radio_group_text2);
        backup = findViewById(R.id.broadcast_toolbar_img);
        speakGroup = findViewById(R.id.broadcast_speak_group);
        musicGroup = findViewById(R.id.broadcast_music_group);
        speakStart = findViewById(R.id.broadcast_speak_start);
        musicStart = findViewById(R.id.broadcast_music_start);
    }

    @Override
    protected void setViewOper() {
        // Relies on initView having bound every view, since the listeners below are attached to
        // those fields.
        loudGroup = (DeviceDataBean) getIntent().getSerializableExtra("loudgroup");
        String[] orderIndicators = new String[2];
        orderIndicators[0] = "create_time";
        orderIndicators[1] = "desc";
        // The two indicator entries are joined with a comma into one parameter,
        // "create_time,desc", and limit 0 and offset 3 are sent as strings.
        getAllInstalledAudioFile(orderIndicators, 0, 3);
        //音乐
        musicStart.setOnClickListener(this);
        //语音
        speakStart.setOnClickListener(this);
        // Each registration passes this activity, so all these taps arrive in the onClick override
        // below, which switches on the view id.
        groupAll.setOnClickListener(this);
        groupOne.setOnClickListener(this);
        groupTwo.setOnClickListener(this);
        backup.setOnClickListener(this);
        //切换RadioButton监听器
        broadcastRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // The broadcast option shows the speak group and hides the music group, and the
                // record option does the reverse; any other id leaves both groups as they are.
                switch (checkedId) {
                    case R.id.broadcast:
                        //播放
                        speakGroup.setVisibility(View.VISIBLE);
                        musicGroup.setVisibility(View.GONE);
                        break;
                    case R.id.record:
                        speakGroup.setVisibility(View.GONE);
                        musicGroup.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    @Override
    protected void setOtherOper() {
        LinearLayoutManager recordLayoutManager = new LinearLayoutManager(this);
        recordLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager musicLayoutManager = new LinearLayoutManager(this);
        musicLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recordRecyclerView.setLayoutManager(recordLayoutManager);
        musicRecyclerView.setLayoutManager(musicLayoutManager);

        // initData replaces both list fields with new filled lists, so it must run before the
        // adapters are built; otherwise the adapters would be given the empty lists from the field
        // initializers while the click listeners read the replaced ones.
        initData();
        recordRecyclerAdapter = new AudioRecyclerAdapter(BroadCastActivity.this, recordInfoList);
        recordRecyclerView.setAdapter(recordRecyclerAdapter);
        recordRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {

                // Toggle: a selected item is cleared and removed from the shared selection, and an
                // unselected one is marked and appended to its end.
                if (recordInfoList.get(position).isAudioSelected()) {

                    recordInfoList.get(position).setAudioSelected(false);
                    selectedList.remove(recordInfoList.get(position));
                } else {
                    recordInfoList.get(position).setAudioSelected(true);
                    selectedList.add(recordInfoList.get(position));
                }
                // Renumbering after every tap keeps the numbers consecutive; for example, removing
                // the first of three picks moves the other two to 1 and 2.
                renumberSelection();
            }

            // The remaining listener callbacks are not used for this list.
            @Override
            public void onClick(int position, int selectPositon) {

            }

            @Override
            public void onBtnClick(int position) {

            }

            @Override
            public void onBtnClick(int position, int selectPosition) {

            }
        });

        musicRecyclerAdapter = new AudioRecyclerAdapter(BroadCastActivity.this, musicInfoList);
        musicRecyclerView.setAdapter(musicRecyclerAdapter);

        musicRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int position) {

                // Same toggle as the record list, appending to the same selectedList, so the
                // numbers run across both lists.
                if (musicInfoList.get(position).isAudioSelected()) {

                    musicInfoList.get(position).setAudioSelected(false);
                    selectedList.remove(musicInfoList.get(position));
                } else {
                    musicInfoList.get(position).setAudioSelected(true);
                    selectedList.add(musicInfoList.get(position));
                }

                renumberSelection();
            }

            @Override
            public void onClick(int position, int selectPositon) {

            }

            @Override
            public void onBtnClick(int position) {

            }

            @Override
            public void onBtnClick(int position, int selectPosition) {

            }
        });

    }


    @Override
    public void onClick(View v) {
        // Runs the base handler first, then acts on this screen's own view ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.broadcast_music_start: {

                // Each tap flips isStartMusic, showing the suspend image while it is on and the
                // start image while it is off.
                if (!isStartMusic) {
                    musicStart.setImageResource(R.mipmap.music_suspend);
                    isStartMusic = true;
                } else {
                    musicStart.setImageResource(R.mipmap.music_start);
                    isStartMusic = false;
                }
                break;
            }
            case R.id.broadcast_speak_start: {
                // Resets the speak image only once a group has been picked; before that the tap
                // does nothing.
                if (isStartSpeak) {
                    speakStart.setImageResource(R.mipmap.speak_start);
                }

                break;
            }
            case R.id.radio_group_all: {
                // Choosing a group marks speaking as ready and selects exactly one of the three
                // group labels, so their selected states stay mutually exclusive.
                isStartSpeak = true;
                speakStart.setImageResource(R.mipmap.speak_start);
                groupAll.setSelected(true);
                groupOne.setSelected(false);
                groupTwo.setSelected(false);

                break;
            }
            case R.id.radio_group_text1: {
                isStartSpeak = true;
                speakStart.setImageResource(R.mipmap.speak_start);
                groupAll.setSelected(false);
                groupOne.setSelected(true);
                groupTwo.setSelected(false);

                break;
            }
            case R.id.radio_group_text2: {
                isStartSpeak = true;
                speakStart.setImageResource(R.mipmap.speak_start);
                groupAll.setSelected(false);
                groupOne.setSelected(false);
                groupTwo.setSelected(true);

                break;
            }

            case R.id.broadcast_toolbar_img: {
                closeAct();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获取所有安装的音频文件的列表接口
     */
    public void getAllInstalledAudioFile(String[] orderIndicators, int limit, int offset) {
        // mapParam is a shared inherited map, so it is cleared before this request's parameters
        // are added.
        mapParam.clear();
        mapParam.put("orderIndicators", StringUtils.join(orderIndicators, ","));
        mapParam.put("limit", limit + "");
        mapParam.put("offset", offset + "");
        //协议参数添加
        String url = YHHttpFrameExtend.attachHttpGetParams("http://203.0.113.10:9000/itmp/sys/appAudioFile/getAllInstalledAudioFile", mapParam);
        Log.d("hp", "getAllInstalledCameras: " + url);
        // Asynchronous GET; onBefore and onResponse only defer to the base callback, and the body
        // is logged without updating either list.
        YHHttpFrameExtend.okHttpGetAsyn(context, url, new YHResultCallback<String>(context) {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.d("hp", "获取所有音频文件的列表接口---" + response);
            }
        });
    }

    /**
     * Walks selectedList in order and, for each entry, finds matching items by equals in the music
     * list and then the record list, setting their sort number to the entry's index plus one as a
     * string. Example: picking record 2, then music 0, then record 4 numbers them "1", "2" and
     * "3"; deselecting music 0 afterwards gives record 4 "2". Both adapters are refreshed because
     * a change in one list can renumber items in the other.
     */
    private void renumberSelection() {
        for (int j = 0; j < selectedList.size(); j++) {
            for (int k = 0; k < musicInfoList.size(); k++) {
                if (musicInfoList.get(k).equals(selectedList.get(j))) {
                    musicInfoList.get(k).setAudioSortNum((j + 1) + "");
                }
            }
        }

        for (int j = 0; j < selectedList.size(); j++) {
            for (int k = 0; k < recordInfoList.size(); k++) {
                if (recordInfoList.get(k).equals(selectedList.get(j))) {
                    recordInfoList.get(k).setAudioSortNum((j + 1) + "");
                }
            }
        }

        recordRecyclerAdapter.notifyDataSetChanged();
        musicRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Builds six recording items and seven music items, with names numbered from 0.
     */
    private void initData() {

        recordInfoList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            ItemAudioBean itemAudioBean = new ItemAudioBean();
            itemAudioBean.setAudioName("录音 " + i);
            recordInfoList.add(itemAudioBean);
        }

        musicInfoList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ItemAudioBean musicItem = new ItemAudioBean();
            musicItem.setAudioName("音乐 " + i);
            musicInfoList.add(musicItem);
        }
    }
}
