/*
 * Lets the user pick one value in each of six hardware categories shown as grids and returns the
 * picks to the launching screen. initView reads the current picks from the launching intent and
 * the category lists from a map held by BaseApplication. It then builds one HardwareSelectAdapter
 * per grid with its pick and installs the click handlers. A tap on a cell stores that entry's name
 * as the pick and installs a fresh adapter built with it. The reset button sets every pick to 全部,
 * and the confirm button returns all six picks with result code 3 and finishes.
 */
package com.evletix.ui.hardware;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.google.gson.internal.LinkedTreeMap;
import com.evletix.R;
import com.evletix.adapter.HardwareSelectAdapter;
import com.evletix.base.BaseActivity;
import com.evletix.base.BaseApplication;
import com.evletix.views.MyGridView;

import java.util.List;

public class HardwareSelectActivity extends BaseActivity {

    /**
     * Set at construction to the activity itself; the anonymous listeners use it because inside
     * them this would refer to the listener.
     */
    private Context context = this;

    @BindView(R.id.boardGridview)
    MyGridView boardGridview;
    @BindView(R.id.cpuGridview)
    MyGridView cpuGridview;
    @BindView(R.id.gpuGridview)
    MyGridView gpuGridview;
    @BindView(R.id.memoryGridview)
    MyGridView memoryGridview;
    @BindView(R.id.olGridview)
    MyGridView olGridview;
    @BindView(R.id.tpGridview)
    MyGridView tpGridview;
    /**
     * Category map keyed by board, cpu, gpu, memory, ol and tp; each value is cast to a list of
     * maps whose name entry becomes the pick when its cell is tapped.
     */
    private LinkedTreeMap sortLink;
    private List<LinkedTreeMap> boardLink;
    private List<LinkedTreeMap> cpuLink;
    private List<LinkedTreeMap> gpuLink;
    private List<LinkedTreeMap> memoryLink;
    private List<LinkedTreeMap> olLink;
    private List<LinkedTreeMap> tpLink;
    /**
     * Each adapter field is replaced on every tap or reset, so the listeners read the field at
     * click time and check the adapter currently shown, not the first one built.
     */
    private HardwareSelectAdapter memorySelectAdapter;
    private HardwareSelectAdapter boardSelectAdapter;
    private HardwareSelectAdapter cpuSelectAdapter;
    private HardwareSelectAdapter gpuSelectAdapter;
    private HardwareSelectAdapter olSelectAdapter;
    private HardwareSelectAdapter tpSelectAdapter;

    /**
     * Current pick per category, shared by the tap, reset and confirm handlers; these exact values
     * go back to the caller. initView overwrites the empty initial values, with null for any extra
     * the launching intent lacks.
     */
    private String search_board = "";
    private String search_cpu = "";
    private String search_gpu = "";
    private String search_memory = "";
    private String search_ol = "";
    private String search_tp = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.ui_hardware_select;
    }

    @Override
    protected void initView() {
        search_board = getIntent().getStringExtra("search_board");
        search_cpu = getIntent().getStringExtra("search_cpu");
        search_gpu = getIntent().getStringExtra("search_gpu");
        search_memory = getIntent().getStringExtra("search_memory");
        search_ol = getIntent().getStringExtra("search_ol");
        search_tp = getIntent().getStringExtra("search_tp");
        sortLink = BaseApplication.getInstance().getLinkedTreeMap();
        // These casts are unchecked, and a key missing from the map leaves that list null, which
        // is then passed to the adapter as is.
        boardLink = (List<LinkedTreeMap>) sortLink.get("board");
        cpuLink = (List<LinkedTreeMap>) sortLink.get("cpu");
        gpuLink = (List<LinkedTreeMap>) sortLink.get("gpu");
        memoryLink = (List<LinkedTreeMap>) sortLink.get("memory");
        olLink = (List<LinkedTreeMap>) sortLink.get("ol");
        tpLink = (List<LinkedTreeMap>) sortLink.get("tp");
        // Each adapter receives its category list plus the incoming pick, so each grid opens with
        // the caller's current selection.
        memorySelectAdapter = new HardwareSelectAdapter(context, memoryLink, search_memory);
        boardSelectAdapter = new HardwareSelectAdapter(context, boardLink, search_board);
        cpuSelectAdapter = new HardwareSelectAdapter(context, cpuLink, search_cpu);
        gpuSelectAdapter = new HardwareSelectAdapter(context, gpuLink, search_gpu);
        olSelectAdapter = new HardwareSelectAdapter(context, olLink, search_ol);
        tpSelectAdapter = new HardwareSelectAdapter(context, tpLink, search_tp);
        memoryGridview.setAdapter(memorySelectAdapter);
        boardGridview.setAdapter(boardSelectAdapter);
        cpuGridview.setAdapter(cpuSelectAdapter);
        gpuGridview.setAdapter(gpuSelectAdapter);
        olGridview.setAdapter(olSelectAdapter);
        tpGridview.setAdapter(tpSelectAdapter);
        memoryGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored while the current adapter reports hasNoData. Otherwise position
                // indexes memoryLink directly, which relies on the grid showing one cell per list
                // entry, in list order.
                if (!memorySelectAdapter.hasNoData) {
                    // Appending "" turns the name object into a String; a missing name becomes
                    // "null".
                    search_memory = memoryLink.get(position).get("name") + "";
                    // The selection changes by building a new adapter rather than updating the old
                    // one, and setAdapter redraws the grid from it.
                    memorySelectAdapter = new HardwareSelectAdapter(context, memoryLink, memoryLink.get(position).get("name") + "");
                    memoryGridview.setAdapter(memorySelectAdapter);
                }
            }
        });

        // The board, cpu, gpu, ol and tp grids repeat the memory grid's handler, each with its own
        // list, pick and adapter field.
        boardGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!boardSelectAdapter.hasNoData) {
                    search_board = boardLink.get(position).get("name") + "";
                    boardSelectAdapter = new HardwareSelectAdapter(context, boardLink, boardLink.get(position).get("name") + "");
                    boardGridview.setAdapter(boardSelectAdapter);
                }
            }
        });

        cpuGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!cpuSelectAdapter.hasNoData) {
                    search_cpu = cpuLink.get(position).get("name") + "";
                    cpuSelectAdapter = new HardwareSelectAdapter(context, cpuLink, cpuLink.get(position).get("name") + "");
                    cpuGridview.setAdapter(cpuSelectAdapter);
                }
            }
        });

        gpuGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!gpuSelectAdapter.hasNoData) {
                    search_gpu = gpuLink.get(position).get("name") + "";
                    gpuSelectAdapter = new HardwareSelectAdapter(context, gpuLink, gpuLink.get(position).get("name") + "");
                    gpuGridview.setAdapter(gpuSelectAdapter);
                }
            }
        });

        olGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!olSelectAdapter.hasNoData) {
                    search_ol = olLink.get(position).get("name") + "";
                    olSelectAdapter = new HardwareSelectAdapter(context, olLink, olLink.get(position).get("name") + "");
                    olGridview.setAdapter(olSelectAdapter);
                }
            }
        });

        tpGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!tpSelectAdapter.hasNoData) {
                    search_tp = tpLink.get(position).get("name") + "";
                    tpSelectAdapter = new HardwareSelectAdapter(context, tpLink, tpLink.get(position).get("name") + "");
                    tpGridview.setAdapter(tpSelectAdapter);
                }
            }
        });
        // Reset gives every pick the same fixed value 全部 and rebuilds all six adapters with it, so
        // the grids match the picks that confirm would return.
        findViewById(R.id.qksy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                search_board = "全部";
                search_cpu = "全部";
                search_gpu = "全部";
                search_memory = "全部";
                search_ol = "全部";
                search_tp = "全部";

                memorySelectAdapter = new HardwareSelectAdapter(context, memoryLink, search_memory);
                boardSelectAdapter = new HardwareSelectAdapter(context, boardLink, search_board);
                cpuSelectAdapter = new HardwareSelectAdapter(context, cpuLink, search_cpu);
                gpuSelectAdapter = new HardwareSelectAdapter(context, gpuLink, search_gpu);
                olSelectAdapter = new HardwareSelectAdapter(context, olLink, search_ol);
                tpSelectAdapter = new HardwareSelectAdapter(context, tpLink, search_tp);

                memoryGridview.setAdapter(memorySelectAdapter);
                boardGridview.setAdapter(boardSelectAdapter);
                cpuGridview.setAdapter(cpuSelectAdapter);
                gpuGridview.setAdapter(gpuSelectAdapter);
                olGridview.setAdapter(olSelectAdapter);
                tpGridview.setAdapter(tpSelectAdapter);
            }
        });
        // Confirm sends back the six current picks under the same extra keys that initView reads,
        // so the caller can pass them straight in on the next launch.
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("search_board", search_board);
                intent.putExtra("search_cpu", search_cpu);
                intent.putExtra("search_gpu", search_gpu);
                intent.putExtra("search_memory", search_memory);
                intent.putExtra("search_ol", search_ol);
                intent.putExtra("search_tp", search_tp);
                // This is the only setResult call in the class; leaving the screen any other way
                // skips it.
                setResult(3, intent);
                finish();
            }
        });
    }
}
