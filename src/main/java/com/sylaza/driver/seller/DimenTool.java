/*
 * Desktop helper, run through main, that reads the default dimens.xml and writes scaled copies to
 * the sw390dp and sw300dp resource folders. Each target folder pairs with the rate at the same
 * index. main builds one output text per pair in a single pass over the source lines, then hands
 * each to writeFile. Paths are relative to the working directory, so the tool must run from the
 * folder that holds ./app.
 */
package com.sylaza.driver.seller;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class DimenTool {
    private static final String DIMEN_NAME = "dimens.xml";
    private static final String[] fileNames = {"sw390dp/", "sw300dp/"};
    private static final double[] rate = {1, 0.875};
    private static final String fileNameHead = "./app/src/main/res/values-";

    public static void main(String[] args) {
        File fromFile = new File("./app/src/main/res/values/" + DIMEN_NAME);
        // A rate missing for a folder, or the reverse, stops the run before any file is touched.
        if (fileNames.length != rate.length) {
            return;
        }
        StringBuilder[] toDimen = new StringBuilder[fileNames.length];
        BufferedReader in = null;

        for (int i = 0; i < fileNames.length; i++) {
            toDimen[i] = new StringBuilder();
        }
        try {
            String line;
            System.out.println("生成不同分辨率：");
            in = new BufferedReader(new FileReader(fromFile));
            while ((line = in.readLine()) != null) {
                for (int i = 0; i < toDimen.length; i++) {
                    if (line.contains("</dimen>")) {
                        // Parsing assumes one dimen per line with a two-character unit. For <dimen
                        // name="x">15dp</dimen> at rate 0.875, 15 becomes 13.125, rounded to 13,
                        // and the kept tail "dp</dimen>" gives 13dp; at rate 1, a value such as
                        // 1.5 is rounded to 2.
                        String preStr = line.substring(0, line.indexOf(">") + 1);//前半部分
                        String substring = line.substring(line.lastIndexOf("<") - 2);//后半部分
                        double from = Double.valueOf(line.substring(line.indexOf(">") + 1, line.indexOf("</dimen>") - 2));
                        int to = (int) Math.round(from * rate[i]);
                        toDimen[i].append(preStr).append(to).append(substring).append("\n");
                    } else {
                        toDimen[i].append(line).append("\n");
                    }
                }
            }
            in.close();
            for (int i = 0; i < toDimen.length; i++) {
                writeFile(fileNameHead + fileNames[i] + DIMEN_NAME, toDimen[i].toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static void writeFile(String fileName, String content) {
        PrintWriter writer = null;
        try {
            //第二步、使用FileWriter
            File file = new File(fileName);
            // mkdir creates only the last folder, so values-sw390dp is made only if
            // ./app/src/main/res already exists.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdir();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileWriter without append overwrites earlier output, and println adds one more line
            // break after content.
            FileWriter fw = new FileWriter(file);
            //第三步、创建缓冲字符输出流
            BufferedWriter bw = new BufferedWriter(fw);
            //第四步、创建PrintWriter并输出内容
            writer = new PrintWriter(bw);
            writer.println(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (writer != null) {
            writer.close();
        }
    }
}
