/*
 * Copies the properties of one Android storage volume into plain fields at construction and later
 * renders them as a string map whose keys and values are both wrapped in double quotes, ready to
 * splice into JSON-like text.
 */
package com.ai.misavio.bean;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class MisaVioStorageInfo {

    boolean isEmulated;
    boolean isPrimary;
    boolean isRemovable;

    String uuid;
    String state;
    String description;
    String directory;
    String storageUuid;
    String mediaStoreVolumeName;


    /** @noinspection deprecation*/
    public MisaVioStorageInfo(Context context, StorageVolume volume) {

        // Directory and MediaStore volume name need API 30; below that, directory stays null and
        // the volume name is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            File directory = volume.getDirectory();
            this.directory = directory != null ? directory.getAbsolutePath() : "";
            this.mediaStoreVolumeName = volume.getMediaStoreVolumeName();
        } else {
            mediaStoreVolumeName = "";
        }

        // Storage UUID needs API 31; older devices get an empty string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            UUID storageUuid = volume.getStorageUuid();
            this.storageUuid = storageUuid != null ? storageUuid.toString() : "";
        } else {
            storageUuid = "";
        }

        this.state = volume.getState();
        this.uuid = volume.getUuid();
        this.isEmulated = volume.isEmulated();
        this.isPrimary = volume.isPrimary();
        this.isRemovable = volume.isRemovable();
        this.description = volume.getDescription(context);
    }

    public HashMap<String,String> toMap() {
        HashMap<String,String> mHashMap = new HashMap<>();
        // Each value becomes text inside quotes, e.g. directory /storage/emulated/0 gives
        // "/storage/emulated/0", and a null field gives the quoted word null.
        mHashMap.put("\"directory\"","\""+directory+"\"");
        mHashMap.put("\"mediaStoreVolumeName\"","\""+mediaStoreVolumeName+"\"");
        mHashMap.put("\"state\"","\""+state+"\"");
        mHashMap.put("\"storageUuid\"","\""+storageUuid+"\"");
        mHashMap.put("\"uuid\"","\""+uuid+"\"");
        mHashMap.put("\"isEmulated\"","\""+isEmulated+"\"");
        mHashMap.put("\"isPrimary\"","\""+isPrimary+"\"");
        mHashMap.put("\"isRemovable\"","\""+isRemovable+"\"");
        mHashMap.put("\"description\"","\""+description+"\"");
        return mHashMap;
    }
}
