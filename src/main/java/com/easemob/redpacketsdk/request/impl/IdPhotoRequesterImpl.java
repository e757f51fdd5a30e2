/*
 * Uploads two identity photos. Each string is GZip-compressed and then Base64-encoded, and the
 * pair is posted as pic_1 and pic_2 through a new IdPhotoTask that reports to the callback given
 * at construction.
 */
package com.easemob.redpacketsdk.request.impl;

import android.content.Context;

import com.easemob.redpacketsdk.RPValueCallback;
import com.easemob.redpacketsdk.request.IdPhotoRequester;
import com.easemob.redpacketsdk.task.IdPhotoTask;
import com.easemob.redpacketsdk.utils.Base64;
import com.easemob.redpacketsdk.utils.GZipUtil;

import java.util.HashMap;
import java.util.Map;

public class IdPhotoRequesterImpl implements IdPhotoRequester {

    private Context context;
    private RPValueCallback<String> callback;

    public IdPhotoRequesterImpl(Context context, RPValueCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void uploadIdPhoto(String idPhotoA, String idPhotoB) {
        IdPhotoTask idPhotoTask = new IdPhotoTask(context);
        idPhotoTask.setCallback(callback);
        Map<String, String> map = new HashMap<>();
        // Order matters: encoding comes last, so the compressed output travels as text in a
        // string-valued form field.
        String imgA = Base64.encode(GZipUtil.compress(idPhotoA));
        String imgB = Base64.encode(GZipUtil.compress(idPhotoB));
        map.put("pic_1", imgA);
        map.put("pic_2", imgB);
        String url = "https://rpv2.easemob.com/api/hongbao/id-photo";
        idPhotoTask.execute(url, map);
    }
}
