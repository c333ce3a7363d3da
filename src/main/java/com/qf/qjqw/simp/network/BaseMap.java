/*
 * Collects request parameters under string keys, tagging each value as plain data, a single file
 * path or a list of file paths. RetrofitUtil reads the tags through getMap and turns plain values
 * into form or JSON fields and file paths into multipart file parts. Each put replaces any earlier
 * entry under the same key.
 */
package com.qf.qjqw.simp.network;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseMap {

    public static final String STR_TYPE = "str_type";
    public static final String FILE_TYPE = "file_type";
    public static final String FILELIST_TYPE = "typr_str";
    private Map<String,CustonInfo> map = new HashMap<>();

    public void put(String key,String value){
        CustonInfo<String> entity = new CustonInfo<>();
        entity.setType(STR_TYPE);
        entity.setValue(value);
        map.put(key,entity);
    }

    /**
     * Integer and double values also get STR_TYPE, so they are sent the same way as strings.
     */
    public void put(String key,int value){
        CustonInfo<Integer> entity = new CustonInfo<>();
        entity.setType(STR_TYPE);
        entity.setValue(value);
        map.put(key,entity);
    }

    public void put(String key,double value){
        CustonInfo<Double> entity = new CustonInfo<>();
        entity.setType(STR_TYPE);
        entity.setValue(value);
        map.put(key,entity);
    }

    public void put(String key,File value){
        // A missing file or a directory is skipped silently, so the key is not added and any
        // earlier entry under it stays.
        if(value.exists()&& value.isFile()){
            CustonInfo<String> entity = new CustonInfo<>();
            entity.setType(FILE_TYPE);
            entity.setValue(value.getAbsolutePath());
            map.put(key,entity);
        }
    }

    /**
     * Files that do not exist or are not regular files are dropped, and the entry is stored even
     * if the resulting list is empty.
     */
    public void put(String key, List<File> files){
        List<String> list = new ArrayList<>();
        for (File file : files) {
            if(file.exists()&& file.isFile()){
                list.add(file.getAbsolutePath());
            }
        }

        CustonInfo<List<String>> entity = new CustonInfo<>();
        entity.setType(FILELIST_TYPE);
        entity.setValue(list);
        map.put(key,entity);
    }

    public Object get(String key){
        CustonInfo entity = map.get(key);
        if(entity!=null){
            return entity.getValue();
        }
        // A missing key yields an empty string rather than null.
        return "";
    }

    public class CustonInfo<T> {
        private String type;
        private T value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }

    public Map<String, CustonInfo> getMap() {
        return map;
    }
}
