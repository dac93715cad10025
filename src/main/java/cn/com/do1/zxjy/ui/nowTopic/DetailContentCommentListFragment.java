/*
 * List fragment for a post's comments: it inflates a non-scrolling list layout and parses paged
 * comment JSON into PageData objects with their replies. It then builds a
 * DetailContentCommentAdapter over that list. A tap on a row sends that comment in a Message to
 * the handler given through setHandler, and nothing is sent while no handler is set.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.PageData;
import cn.com.do1.zxjy.bean.ReplyList;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.DetailContentCommentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子评论列表
 */

public class DetailContentCommentListFragment extends BaseListFragment {

    private Handler handler;
    private String userId;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only once; later calls return the same rootView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_noscroll_list, container, false);
        }
        return rootView;
    }

    @Override
    protected BaseAdapter initBaseAdapter(@SuppressWarnings("rawtypes") List list) {
        return new DetailContentCommentAdapter(userId, getActivity(), list);
    }

    /**
     * Reads data before checking success, so a body without data throws, is printed, and returns a
     * result whose success is unset. maxPage is passed on through setTotalPage.
     */
    @Override
    protected ResultObject parseData(int requestId, JSONObject bodyJson) {
        ResultObject ro = new ResultObject();
        try {
            JSONObject dataJson = bodyJson.getJSONObject("data");
            ro.setSuccess(super.isSuccess(bodyJson));
            ro.setDesc(bodyJson.getString("desc"));
            if (ro.isSuccess() && dataJson.has("pageData")) {
                JSONArray resultsJson = dataJson.getJSONArray("pageData");
                List<PageData> pdList = new ArrayList<PageData>();
                for (int i=0; i<resultsJson.length();i++){
                    JSONObject tmpJson2 = resultsJson.getJSONObject(i);
                    PageData pageData = JsonUtil.json2Bean(
                            tmpJson2, PageData.class);
                    // A comment without a replyList array throws and stops the whole list from
                    // being set.
                    List<ReplyList> replyList = JsonUtil.jsonArray2Beans(
                            tmpJson2.getJSONArray("replyList"), ReplyList.class);
                    pageData.setReplyList(replyList);
                    pdList.add(pageData);
                }
                ro.setListData(pdList);
                ro.setTotalPage(dataJson.getInt("maxPage"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return ro;
    }

    @Override
    protected void onListItemClick(ListView l, List<?> listMap, View v, int position, long id) {
        if(handler != null){
            Message msg = new Message();
            // position is one ahead of the index into listMap, so position 1 maps to the first
            // comment.
            msg.obj = (PageData)listMap.get(position-1);
            handler.sendMessage(msg);
        }
    }
}
