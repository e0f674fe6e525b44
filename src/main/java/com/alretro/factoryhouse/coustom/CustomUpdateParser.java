/*
 * Turns the update-check response into an update entity: the JSON is mapped to UpDataBean, its
 * version code is compared with the installed app's, and only a newer server version produces a
 * filled, non-ignorable entity; in every other case null is returned.
 */
package com.alretro.factoryhouse.coustom;

import com.alretro.factoryhouse.base.BaseApplication;
import com.alretro.factoryhouse.utils.AppUtils;
import com.alretro.factoryhouse.utils.GsonUtil;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

/**
 * @description: 后台返回的json解析
 */
public class CustomUpdateParser implements IUpdateParser {
    /**
     * 解析json
     *
     * @param json 后台返回的json
     * @return 返回解析得来的最新版本信息
     * @throws Exception
     */
    @Override
    public UpdateEntity parseJson(String json)
            throws Exception {
        UpDataBean upDataBean = GsonUtil.GsonToBean(json, UpDataBean.class);
        // The comparison is strict: installed 5 with server 6 builds an entity, while server 5 or
        // lower returns null.
        if (AppUtils.getAppVersionCode(BaseApplication.context()) < upDataBean.getContent().getCode()) {
            UpdateEntity updateEntity = new UpdateEntity();
            updateEntity.setHasUpdate(true)
                    .setIsIgnorable(false)
                    .setVersionCode((int) upDataBean.getContent().getCode())
                    .setVersionName(upDataBean.getContent().getVersion())
                    .setUpdateContent(upDataBean.getContent().getInfo())
                    .setDownloadUrl(upDataBean.getContent().getPath())
                    .setSize(upDataBean.getContent().getSize())
            ;
            // Type 2 marks the update as forced; any other type leaves force unset.
            if (upDataBean.getContent().getType() == 2) {//强制更新
                updateEntity.setForce(true);
            }
            return updateEntity;
        }
        return null;
    }

}
