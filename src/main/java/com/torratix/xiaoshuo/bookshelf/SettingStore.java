/*
 * Reads and writes plain text settings under baseDir plus "/setting", creating that directory on
 * every call if it is missing. The three list readers take the first space-separated word of each
 * non-empty line of a fixed-name file, and the blocked list also gets a fixed set of entries
 * appended. Missing files print a message and give an empty result rather than an error.
 * readSettingFile and writeSettingFile append filename straight to the directory path, so it must
 * start with a separator.
 */
package com.torratix.xiaoshuo.bookshelf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置读取工具
 *
 */
public class SettingStore {
    private String baseDir;

    public SettingStore(String baseDir) {
        this.baseDir = baseDir + "/setting";
    }

    /*
     *读取推荐网站列表
     */
    public List<String> readRecommendSites() throws IOException {
        List<String> recommendKeywords = new ArrayList<>();
        // Fixed file name under the setting directory.
        String filename = baseDir + "/推荐网站列表.txt";

        File dirsfile = new File(baseDir);
        if (!dirsfile.exists()) {       //创建设置目录
            dirsfile.mkdirs();
        }
        File filenameTemp = new File(filename);
        if (filenameTemp.isFile() && filenameTemp.exists()) {    //判断文件是否存在
            InputStreamReader read = new InputStreamReader(
                    new FileInputStream(filenameTemp), "UTF-8");  //考虑到编码格式
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = null;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                if (!"".equals(lineTxt)) {
                    // For the line "a.com good site" only "a.com" is kept.
                    recommendKeywords.add(lineTxt.split(" ")[0]);
                }
            }
            read.close();
            bufferedReader.close();
        } else {
            System.out.println("找不到指定的文件");
        }
        return recommendKeywords;

    }

    //通用读取
    public String readSettingFile(String filename) throws IOException {
        // With filename "/x.txt" this gives baseDir/setting/x.txt; without the leading '/' the
        // file lands beside the setting directory.
        String path = baseDir + filename;
        String result = "";
        File dirsfile = new File(baseDir);
        if (!dirsfile.exists()) {       //创建设置目录
            dirsfile.mkdirs();
        }
        File filenameTemp = new File(path);
        if (filenameTemp.isFile() && filenameTemp.exists()) {    //判断文件是否存在
            InputStreamReader read = new InputStreamReader(
                    new FileInputStream(filenameTemp), "UTF-8");  //考虑到编码格式
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = null;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                if (!"".equals(lineTxt)) {
                    // Each non-empty line is kept with a trailing '\n', so blank lines are lost
                    // and a non-empty result always ends with '\n'.
                    result += lineTxt + '\n';
                }
            }
            read.close();
            bufferedReader.close();
        } else {
            System.out.println("找不到指定的文件");
        }
        return result;
    }

    public boolean writeSettingFile(String filename, String content,boolean append) {
        String path = baseDir + filename;
        boolean result=true;
        File dirsfile = new File(baseDir);
        if (!dirsfile.exists()) {       //创建设置目录
            dirsfile.mkdirs();
        }

        try {
            // append true adds content at the end of the file; false replaces it.
            FileOutputStream fos = new FileOutputStream(path, append);

            // Encoded with the platform default charset, while the readers decode as UTF-8.
            byte bytes[] = content.getBytes();

            fos.write(bytes);

            fos.flush();

            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Only an IOException gives false; the directory is created before the write either
            // way.
            result=false;
        }

        return result;

    }

    /*
     * 读取屏蔽网站列表
     * */
    public List<String> readBlockedSites() throws IOException {
        List<String> ActuallyBlock = new ArrayList<>();
        String filename = baseDir + "/屏蔽网站列表.txt";
        File dirsfile = new File(baseDir);
        if (!dirsfile.exists()) {       //创建设置目录
            dirsfile.mkdirs();
        }
        File filenameTemp = new File(filename);
        if (filenameTemp.isFile() && filenameTemp.exists()) {    //判断文件是否存在
            InputStreamReader read = new InputStreamReader(
                    new FileInputStream(filenameTemp), "UTF-8");  //考虑到编码格式
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = null;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                if (!"".equals(lineTxt)) {
                    ActuallyBlock.add(lineTxt.split(" ")[0]);
                }
            }
            read.close();
            bufferedReader.close();
        } else {
            System.out.println("找不到指定的文件");
        }
        // Added after the file's entries whether or not the file exists, so the list is never
        // empty.
        ActuallyBlock.add("www.jjwxc.net");
        ActuallyBlock.add("chuangshi.qq.com");
        ActuallyBlock.add("yunqi.qq.com");
        ActuallyBlock.add("baidu.com");
        ActuallyBlock.add("dangdang.com");
        ActuallyBlock.add("hbooker.com");
        ActuallyBlock.add("yuedu.163.com");
        ActuallyBlock.add("vdisk.weibo.com");
        ActuallyBlock.add("iask.sina.com");
        ActuallyBlock.add("so.com");
        ActuallyBlock.add("douban.com");
        ActuallyBlock.add("sodu");
        ActuallyBlock.add("sougou");
        ActuallyBlock.add("baike");
        return ActuallyBlock;
    }

    /**
     * Same file format and parsing as readRecommendSites, from its own file name.
     */
    public List<String> readAutoSortSites() throws IOException {
        List<String> AutoSortKeywords = new ArrayList<>();
        String filename = baseDir + "/自动排序网站列表.txt";

        File dirsfile = new File(baseDir);
        if (!dirsfile.exists()) {       //创建设置目录
            dirsfile.mkdirs();
        }
        File filenameTemp = new File(filename);
        if (filenameTemp.isFile() && filenameTemp.exists()) {    //判断文件是否存在
            InputStreamReader read = new InputStreamReader(
                    new FileInputStream(filenameTemp), "UTF-8");  //考虑到编码格式
            BufferedReader bufferedReader = new BufferedReader(read);
            String lineTxt = null;
            while ((lineTxt = bufferedReader.readLine()) != null) {
                if (!"".equals(lineTxt)) {
                    AutoSortKeywords.add(lineTxt.split(" ")[0]);
                }
            }
            read.close();
            bufferedReader.close();
        } else {
            System.out.println("找不到指定的文件");
        }
        return AutoSortKeywords;

    }
}
