package com.syrinex.app.module.launch.entity;

import com.syrinex.app.multimodule.entity.PostEntity;
import java.util.ArrayList;

/**
 * 首页热门帖子（posts/searchPostsMax）
 */
public class PostsMaxEntity {
    private ArrayList<Info> info;

    public ArrayList<Info> getInfo() {
        return info;
    }

    /**
     * Same fields as a post, so it can be copied into PostEntity.NotViewInfo for the detail page.
     */
    public static class Info extends PostEntity.NotViewInfo {
    }
}
