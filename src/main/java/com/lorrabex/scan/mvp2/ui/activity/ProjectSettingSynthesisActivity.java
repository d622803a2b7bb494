/*
 * Edits a narration text and the voice's speed, pitch and volume, and can preview them. The seek
 * bars start from the values SpeechSynthesisManager holds and are written back before every
 * preview and on confirm, so later syntheses elsewhere use them too. A preview synthesizes the
 * trimmed text into one fixed wav file and plays it with AudioPlayer. Confirm returns the trimmed
 * text; an empty text is returned as an empty string.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.utils.MediaPlayUtils.AudioPlayer;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.ss.SpeechSynthesisHelper;
import com.lorrabex.scan.utils.ss.SpeechSynthesisManager;

import java.io.File;

/**
 * 语音设置: edits the narration that is mixed into the background music (starting from the "desc"
 * extra) and the voice's speed, pitch and volume, which SpeechSynthesisManager keeps for every
 * synthesis. Preview synthesizes the text to a wav file and plays it. Confirming returns the text
 * as "speechDesc" under result code 3242; an empty text removes the narration.
 */
public class ProjectSettingSynthesisActivity extends BaseActivity {

    /**
     * Returned with the extra "speechDesc" by confirm only; back returns nothing.
     */
    public static final int SPEECH_SETTING_RESULT_CODE = 3242;

    @BindView(R.id.et_speech)
    EditText etSpeech;
    @BindView(R.id.sb_speed)
    SeekBar sbSpeed;
    @BindView(R.id.sb_pitch)
    SeekBar sbPitch;
    @BindView(R.id.sb_volume)
    SeekBar sbVolume;
    @BindView(R.id.tv_preview)
    TextView tvPreview;

    /**
     * Created at the first preview and reused by later ones; onDestroy recycles it.
     */
    private SpeechSynthesisHelper mSpeechSynthesisHelper;
    /**
     * Every preview writes to this same path, overwriting the file of the one before.
     */
    private String mPreviewPath;

    @Override
    public int getResId() {
        return R.layout.activity_projectsettingsynthesis;
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        String desc = getIntent().getStringExtra("desc");
        etSpeech.setText(desc == null ? "" : desc);
        SpeechSynthesisManager settings = SpeechSynthesisManager.getInstance();
        // The manager keeps each setting as a decimal string, which is parsed straight into the
        // bar's progress.
        sbSpeed.setProgress(Integer.parseInt(settings.getSpeed()));
        sbPitch.setProgress(Integer.parseInt(settings.getPitch()));
        sbVolume.setProgress(Integer.parseInt(settings.getVolume()));
        // Under the app's external files folder, so no storage permission is needed for it.
        mPreviewPath = getExternalFilesDir(null) + File.separator + "DemoStudio" + File.separator + "Temp"
                + File.separator + "preview" + ".wav";
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /** The voice settings as the seek bars show them, for this and every later synthesis. */
    private void saveVoiceSettings() {
        SpeechSynthesisManager settings = SpeechSynthesisManager.getInstance();
        // Stored back as decimal strings, the same form initFragment parses.
        settings.setSpeed(String.valueOf(sbSpeed.getProgress()));
        settings.setPitch(String.valueOf(sbPitch.getProgress()));
        settings.setVolume(String.valueOf(sbVolume.getProgress()));
    }

    @OnClick({R.id.btn_back, R.id.tv_preview, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_preview:
                String text = etSpeech.getText().toString().trim();
                // Nothing is synthesized for blank text; the settings are not saved in that case.
                if (TextUtils.isEmpty(text)) {
                    showMsg("请输入要合成的文字");
                    return;
                }
                // Saved first so the preview uses the bars as they are now, not as they were when
                // the screen opened.
                saveVoiceSettings();
                // One synthesis at a time: the button comes back when it has finished.
                tvPreview.setEnabled(false);
                if (mSpeechSynthesisHelper == null) mSpeechSynthesisHelper = new SpeechSynthesisHelper(this);
                mSpeechSynthesisHelper.process(text, mPreviewPath, new SpeechSynthesisHelper.OnSpeechSynthesisListener() {
                    @Override
                    public void onSuccess() {
                        tvPreview.setEnabled(true);
                        // A local file, so it is played as it is and not through the cache proxy.
                        AudioPlayer.getInstance().play(mPreviewPath, false);
                    }

                    @Override
                    public void onError(String error) {
                        tvPreview.setEnabled(true);
                        showMsg(error);
                    }
                });
                break;
            case R.id.tv_confirm:
                saveVoiceSettings();
                // The text is trimmed the same way as for preview; an empty result tells the
                // caller to drop the narration.
                setResult(SPEECH_SETTING_RESULT_CODE, new Intent().putExtra("speechDesc", etSpeech.getText().toString().trim()));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the synthesizer, then stops the shared player, so a preview still playing ends
        // with the screen.
        if (mSpeechSynthesisHelper != null) {
            mSpeechSynthesisHelper.recycle();
            mSpeechSynthesisHelper = null;
        }
        AudioPlayer.getInstance().release();
        super.onDestroy();
    }
}
