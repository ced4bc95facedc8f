/*
 * Shows a titled screen that plays one stream in a VideoView. startPlayActivity packs the title
 * and play URL into the Intent. initView reads them back, sets the title, wires an error toast and
 * starts playback, and onDestroy stops it. The extra keys "title" and "playUrl" must match on both
 * sides.
 */
package cn.pelnevik.tea.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.VideoView;

import cn.pelnevik.tea.R;
import cn.pelnevik.tea.base.ui.BaseHNXActivity;
import cn.pelnevik.tea.base.util.ToastUtils;

/**
 * 茶园直播
 */
public class TeaGardenDetailActivity extends BaseHNXActivity {

    private VideoView mVideoView;

    /**
     * appKey and accessToken belong to the camera platform; the stream itself is played from playUrl.
     */
    public static void startPlayActivity(Context context, String title, String appKey, String accessToken, String playUrl) {
        Intent intent = new Intent(context, TeaGardenDetailActivity.class);
        // These extra keys must stay the same strings that initView reads back.
        intent.putExtra("title", title);
        intent.putExtra("playUrl", playUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_tea_garden_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        setTvActionTitle(getIntent().getStringExtra("title"));
        mVideoView = findViewById(R.id.video_view);
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // only the toast appears.
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.showToast(getString(R.string.play_fail));
                return true;
            }
        });
        String playUrl = getIntent().getStringExtra("playUrl");
        // A null or empty URL shows the same failure toast and leaves the player idle, because
        // setVideoURI is never reached.
        if (TextUtils.isEmpty(playUrl)) {
            ToastUtils.showToast(getString(R.string.play_fail));
            return;
        }
        // setVideoURI comes before start so the player has a source once start is called.
        mVideoView.setVideoURI(Uri.parse(playUrl));
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // mVideoView is assigned before the empty-URL return in initView, so this runs whether or
        // not playback began, as long as initView has run.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
