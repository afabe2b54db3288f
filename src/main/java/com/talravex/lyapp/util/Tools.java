/*
 * Reads a whole asset into a UTF-8 string by copying 4096-byte chunks into memory;
 * try-with-resources closes the stream, and any IOException, such as a missing file, becomes an
 * IllegalStateException naming the asset.
 */
package com.talravex.lyapp.util;

import com.talravex.lyapp.App;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tools {

    /**
     * 读取 assets 下的文件
     */
    public static String parseFile(String fileName) {
        try (InputStream in = App.getInstance().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException("asset " + fileName, e);
        }
    }
}
