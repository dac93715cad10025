/*
 * Loads pages of today's topics and shows them through NowTopicAdapter. parseData turns each page
 * reply into NowTopicInfo items carrying their image and liked-user lists, plus the total page
 * count. A tap on a row opens the comment screen for that post.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.zxjy.bean.ImgList;
import cn.com.do1.zxjy.bean.LikeUserList;
import cn.com.do1.zxjy.bean.NowTopicInfo;
import cn.com.do1.zxjy.common.BaseListFragment;
import cn.com.do1.zxjy.ui.adapter.NowTopicAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NowTopicListFragment extends BaseListFragment
{

    /**
     * 初始化 adapter
     */
    @Override
    protected BaseAdapter initBaseAdapter(List list)
    {
        // A color of 0 is fully transparent, so the 20-pixel divider shows as a plain gap between
        // items.
        mListView.setDivider(new ColorDrawable(0x00000000)); // 去掉默认分割线
        mListView.setDividerHeight(20);

        return new NowTopicAdapter(getActivity(), list);
    }

    /**
     * 解析数据
     * 
     * @param requestId
     * @param bodyJson
     */
    @Override
    protected ResultObject parseData(int requestId, JSONObject bodyJson)
    {
        ResultObject ro = new ResultObject();
        try
        {
            // data is read before the success check, so a reply without it throws, the exception
            // is caught below, and ro is returned without list data.
            JSONObject dataJson = bodyJson.getJSONObject("data");
            ro.setSuccess(super.isSuccess(bodyJson));
            ro.setDesc(bodyJson.getString("desc"));
            if (ro.isSuccess())
            {
                // Each pageData element becomes one NowTopicInfo, and its nested imgList and
                // likeUserList arrays are mapped separately and set on it.
                JSONArray resultsJson = dataJson.getJSONArray("pageData");
                List<NowTopicInfo> listData = new ArrayList<NowTopicInfo>();
                for (int i = 0; i < resultsJson.length(); i++)
                {
                    JSONObject tmpJson = resultsJson.getJSONObject(i);
                    NowTopicInfo nowTopicInfo = JsonUtil.json2Bean(tmpJson,
                            NowTopicInfo.class);
                    // A missing imgList or likeUserList gives an empty list.
                    List<ImgList> imgList = JsonUtil.jsonArray2Beans(
                            tmpJson.optJSONArray("imgList"), ImgList.class);
                    nowTopicInfo.setImgList(imgList);
                    List<LikeUserList> likeUserList = JsonUtil.jsonArray2Beans(
                            tmpJson.optJSONArray("likeUserList"),
                            LikeUserList.class);
                    nowTopicInfo.setLikeUserList(likeUserList);
                    listData.add(nowTopicInfo);
                }
                ro.setListData(listData);
                // 实例化总页数
                ro.setTotalPage(dataJson.getInt("maxPage"));
                // Returns early with the list on success; on failure only the flag and desc come
                // back, with no list.
                return ro;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ro;
    }

    /**
     * 列表点击事件
     * 
     * @param listView
     * @param listMap
     * @param view
     * @param position
     * @param id
     */
    @Override
    protected void onListItemClick(ListView listView, List<?> listMap,
            View view, int position, long id)
    {
       Intent intent = new Intent(getActivity(),DetailContentCommentNowTopicActivity.class);
       // position is reduced by one before indexing, so position 1 opens listMap element 0; that
       // item's postsId goes to the detail screen as the "postsId" extra.
       intent.putExtra("postsId", ((NowTopicInfo)listMap.get(position - 1)).getPostsId());
       startActivity(intent);
    }
}
