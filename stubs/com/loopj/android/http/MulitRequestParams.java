/*
 * Stand-in for the multi-file RequestParams that the app kept beside android-async-http:
 * RequestParams (1.4.6) with put(String, File[]), which sends every file of the array as a part
 * of the multipart body under the same name (RequestParams itself keeps one file a name).
 */
package com.loopj.android.http;

import org.apache.http.HttpEntity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MulitRequestParams extends RequestParams {

    /** Files of each name beyond the first, which RequestParams holds itself. */
    private final Map<String, List<File>> moreFiles = new LinkedHashMap<String, List<File>>();

    /** Adds each file under the key; throws FileNotFoundException as put(String, File) does. */
    public void put(String key, File[] files) throws FileNotFoundException {
        for (File file : files) {
            if (file == null || !file.exists()) {
                throw new FileNotFoundException();
            }
        }
        if (files.length == 0) {
            return;
        }
        super.put(key, files[0]);
        List<File> rest = new ArrayList<File>();
        for (int i = 1; i < files.length; i++) {
            rest.add(files[i]);
        }
        moreFiles.put(key, rest);
    }

    @Override
    public HttpEntity getEntity(ResponseHandlerInterface progressHandler) throws IOException {
        HttpEntity entity = super.getEntity(progressHandler);
        // With a file put, RequestParams builds a multipart entity: add the other files to it.
        if (entity instanceof SimpleMultipartEntity) {
            SimpleMultipartEntity multipart = (SimpleMultipartEntity) entity;
            for (Map.Entry<String, List<File>> entry : moreFiles.entrySet()) {
                for (File file : entry.getValue()) {
                    multipart.addPart(entry.getKey(), file);
                }
            }
        }
        return entity;
    }
}
