package com.selvitec.live.activity;

import com.selvitec.live.activity.yc.HnMyExclusiveActivity;

/**
 * 我的收藏 (HnUserFragment's mLLCollect): the user's collections, the screen HnMyExclusiveActivity is.
 */
public class CollectionAct extends HnMyExclusiveActivity {
}
