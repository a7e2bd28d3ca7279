package com.live.shoplib.ui.frag.yc;

import com.selvitec.live.fragment.yc.HnTopicCircleFragment;

/**
 * The topic-circle web page under the name HnWebAct uses: HnTopicCircleFragment itself.
 */
public class HnCircleFragment extends HnTopicCircleFragment {
}
