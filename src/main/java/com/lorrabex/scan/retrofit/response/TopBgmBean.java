package com.lorrabex.scan.retrofit.response;

import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;

/**
 * One of the top music of a tag (top/bgm); the same music record as BackgroundMusicEntity.
 */
public class TopBgmBean extends BackgroundMusicEntity {
}
