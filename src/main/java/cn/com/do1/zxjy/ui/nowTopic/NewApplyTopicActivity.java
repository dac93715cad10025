/*
 * Lets the user propose a new topic with a title, a description, an optional cover image and a set
 * of grade labels, then sends it to the server. Grade cells in the grid report toggles through
 * mghandler into maps. The picture dialog reports the camera or library choice through handler,
 * and the picked image comes back in onActivityResult as a Base64 string in imgdata. On apply, a
 * chosen image is uploaded first as request 1; its success callback stores the returned URL in
 * cover and then sends the topic as request 0, which closes the screen on success.
 */
package cn.com.do1.zxjy.ui.nowTopic;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.com.do1.component.parse.ResultObject;
import cn.com.do1.component.util.JsonUtil;
import cn.com.do1.component.util.ListenerHelper;
import cn.com.do1.component.util.ToastUtil;
import cn.com.do1.component.widget.NoScrollGridView;
import cn.com.do1.zxjy.R;
import cn.com.do1.zxjy.bean.ImgLoadInfo;
import cn.com.do1.zxjy.bean.UserInfo;
import cn.com.do1.zxjy.common.BaseActivity;
import cn.com.do1.zxjy.common.Constants;
import cn.com.do1.zxjy.ui.adapter.NewApplyTopicItemAdapter;
import cn.com.do1.zxjy.util.ImageUtil;
import cn.com.do1.zxjy.util.PictureUtil;
import cn.com.do1.zxjy.util.Tools;
import cn.com.do1.zxjy.widget.pictrue.PictureDialog;

import com.loopj.android.image.SmartImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewApplyTopicActivity extends BaseActivity implements View.OnClickListener
{
    private NoScrollGridView gridView;

    private String userType;

    private String userid;

    private String grade;

    private String brief;

    /**
     * Image URL returned by the upload; it is set only on the request-1 success path, so it stays
     * null when no image was picked.
     */
    private String cover;

    private Button apply;

    private File file;

    /**
     * Keys are the currently selected grade labels; only the keys are sent, and the values written
     * by mghandler are not read in this class.
     */
    private HashMap<String, String> maps = new HashMap<String, String>();

    private EditText topic_title;

    private SmartImageView mImageHead;

    private EditText topic_content;

    /**
     * Twelve fixed grade labels shared by every instance; the static block fills it once when the
     * class loads, and the grid adapter shows them in this order.
     */
    private static List<String> mDataList = new ArrayList<String>();

    /**
     * Base64 of the last picked image, or null if none was picked; whether it is set decides if
     * apply uploads first.
     */
    private String imgdata;

    static
    {
        mDataList.add("一年级");
        mDataList.add("二年级");
        mDataList.add("三年级");
        mDataList.add("四年级");
        mDataList.add("五年级");
        mDataList.add("六年级");
        mDataList.add("初一");
        mDataList.add("初二");
        mDataList.add("初三");
        mDataList.add("高一");
        mDataList.add("高二");
        mDataList.add("高三");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_apply_topic);
        gridView = (NoScrollGridView) findViewById(R.id.gridview);
        NewApplyTopicItemAdapter adapter = new NewApplyTopicItemAdapter(this,
                mDataList);
        gridView.setAdapter(adapter);
        // The adapter sends grade toggle messages to mghandler, which keeps maps in step with the
        // grid.
        adapter.setHandler(mghandler);
        mImageHead = (SmartImageView) findViewById(R.id.add_img_layout_id);
        topic_title = (EditText) findViewById(R.id.topic_title);
        topic_content = (EditText) findViewById(R.id.topic_content);
        ListenerHelper.bindOnCLickListener(this, new int[] { R.id.add_img_layout_id,
                R.id.btn_apply, R.id.imageView_back });
        Constants mApp = (Constants) getActivity().getApplication();
        // userid stays null when nobody is logged in.
        if (Constants.isLogin())
        {
            UserInfo user = mApp.getLoginInfo();
            userid = user.getUserId();
        }
    }

    @Override
    public void onClick(View view)
    {
        super.onClick(view);
        if (view.getId() == R.id.add_img_layout_id)
        {
            PictureDialog dialog = new PictureDialog(NewApplyTopicActivity.this,
                    handler);
            dialog.show();
        }
        else if (view.getId() == R.id.btn_apply)
        {
            // With an image, the topic is not sent here; it is sent from onExecuteSuccess after
            // the upload returns, so the cover URL is in place first.
            if (imgdata != null) {
                requestImg();  
            }else{
                requestData();
            }
        }
        else
        {
            // Any other bound view, here the back image, just closes the screen.
            finish();
        }
    }

    private void requestImg()
    {
        try
        {
            JSONObject jBody = new JSONObject();
            // The file name is built from the current time in milliseconds, e.g. a clock reading
            // of 12345 gives img12345.jpg.
            jBody.accumulate("fileStr", imgdata).accumulate("fileName",
                    "img" + System.currentTimeMillis() + ".jpg");
            String params = jBody.toString();
            // Request id 1 routes the reply to the upload case in both parseData and
            // onExecuteSuccess.
            doRequestBody(1, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!fileUpload.action", params);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    private void requestData()
    {
        try
        {
            StringBuffer content = new StringBuffer();
            // Keys are appended with no separator in HashMap iteration order, so two selected
            // labels become one string whose order depends on the map.
            for (String key : maps.keySet())
            {
                content.append(key);
            }
            JSONObject jBody = new JSONObject();
            // userType is sent as the constant "1", while brief and topicName are read straight
            // from the two text boxes at send time.
            jBody.accumulate("userId", userid)
                    .accumulate("grade", content)
                    .accumulate("cover", cover)
                    .accumulate("userType", "1")
                    .accumulate("brief", topic_content.getText().toString())
                    .accumulate("topicName", topic_title.getText().toString());
            String params = jBody.toString();
            // Request id 0 is parsed by the base class and ends in the success toast and finish.
            doRequestBody(0, "http://203.0.113.10:28081/zyapp/Topic/WapTopicAction!insertTopic.action", params);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 解析数据
     */
    @Override
    public ResultObject parseData(int requestId, String data)
    {
        ResultObject ro = new ResultObject();
        switch (requestId)
        {
            case 1:
                try
                {
                    JSONObject bodyJson = new JSONObject(data);
                    ro.setSuccess(Tools.isSuccess(bodyJson));
                    ro.setDesc(bodyJson.getString("desc"));
                    // On failure only the success flag and desc are set, and no data object is
                    // attached.
                    if (ro.isSuccess())
                    {
                        JSONObject dataJson = bodyJson.getJSONObject("data");

                        Log.e("aa", dataJson.toString());

                        // Any parse exception is caught below and logged, leaving ro with whatever
                        // was set before the throw.
                        ImgLoadInfo articleInfo = JsonUtil.json2Bean(dataJson,
                                ImgLoadInfo.class);
                        ro.setDataObj(articleInfo);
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

                break;

            default:
                // Request 0, the topic submission, is parsed by the base class.
                ro = super.parseData(requestId, data);
                break;
        }
        return ro;
    }

    @Override
    public void onExecuteSuccess(int requestId, ResultObject resultObject)
    {
        super.onExecuteSuccess(requestId, resultObject);
        switch (requestId)
        {

            case 0:
                ToastUtil.showLongMsg(NewApplyTopicActivity.this, "申请话题成功");
                finish();
                break;
            case 1:
                // Takes cover from the upload reply and chains straight into the topic submission,
                // so one tap runs both requests back to back.
                ImgLoadInfo articleInfo = (ImgLoadInfo) resultObject
                        .getDataObj();
                cover = articleInfo.getImgUrl();
                requestData();
                break;

            default:
                break;
        }
    }

    private Handler mghandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            // msg.obj carries the label, arg2 of 0 means deselected, and arg1 is the cell
            // position; selecting position 2 stores the label with the value "3##".
            grade = msg.obj.toString();
            if (msg.arg2 == 0)
            {
                maps.remove(grade);
            }
            else
            {
                maps.put(grade, (msg.arg1 + 1) + "" + "##");
            }
        }

    };

    /**
     * Receives the picture dialog's choice: what 1 launches the camera and keeps its target file
     * for onActivityResult, and any other value opens the gallery.
     */
    private Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                file = PictureUtil.openCamera(NewApplyTopicActivity.this);
            }
            else
            {
                // "从本地选择"
                PictureUtil.openLibrary(NewApplyTopicActivity.this);
            }
        };
    };

    protected void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Uri originalUri;
        ContentResolver resolver = getContentResolver();
        // Gallery results read the picked image through the ContentResolver into bytes, decode
        // them, show them in mImageHead and keep their Base64 in imgdata.
        if (requestCode == PictureUtil.REQUEST_LIBRARY)
        {
            try
            {

                // Any exception in this block is caught and logged, so imgdata keeps its previous
                // value.
                if (data.getData() != null)
                {
                    originalUri = data.getData();
                    byte[] mContent = null;
                    mContent = readStream(resolver.openInputStream(Uri
                            .parse(originalUri.toString())));
                    Bitmap myBitmap = ImageUtil.getimage(mContent);
                    if (myBitmap != null)
                    {
                        mImageHead.setImageBitmap(myBitmap);
                        imgdata = ImageUtil.bitmapToBase64(myBitmap);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                // Camera results are read only when external storage is mounted and handler has
                // set a capture file; otherwise nothing changes.
                if (requestCode == PictureUtil.REQUEST_CAMERA
                        && (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)
                        && file != null))
                {
                    Bitmap myBitmap = ImageUtil
                            .getimage(file.getAbsolutePath());
                    if (myBitmap != null)
                    {
                        mImageHead.setImageBitmap(myBitmap);
                        imgdata = ImageUtil.bitmapToBase64(myBitmap);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the whole stream into memory in 1024-byte chunks until read returns -1, then closes
     * both streams, so the caller hands over ownership of inStream; a 2500-byte image takes three
     * reads of 1024, 1024 and 452 bytes.
     */
    public static byte[] readStream(InputStream inStream) throws Exception
    {
        byte[] buffer = new byte[1024];
        int len = -1;
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        while ((len = inStream.read(buffer)) != -1)
        {
            outStream.write(buffer, 0, len);
        }
        byte[] data = outStream.toByteArray();
        outStream.close();
        inStream.close();
        return data;
    }

}
