/*
 * Collects the first page of a publish form: title, introduction, cover image, banner images and
 * an optional video. The form is either new or an existing entry whose saved form is loaded by id.
 * Picked cover and video files are uploaded at once through BaiduBucKet, and their URLs are
 * written into publishModel. Banner entries stay in paths until the next button is pressed. Then
 * checkInput validates the form, uploadImages uploads the local banners, and the filled model is
 * passed to PublishInfoActivity. Edited pictures and trimmed videos come back through
 * onActivityResult, and a RefreshEvent for a successful publish closes the page.
 */
package com.selmevia.muse.publish;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.title.TitleBarView;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.selmevia.common.FastManager;
import com.selmevia.common.manager.GlideManager;
import com.selmevia.common.manager.RxJavaManager;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.common.util.ToastUtil;
import com.selmevia.common.widget.FastLoadDialog;
import com.selmevia.muse.GlideEngine;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.callback.ICallBack;
import com.selmevia.muse.enums.ClickItemType;
import com.selmevia.muse.enums.OperateType;
import com.selmevia.muse.enums.PublishType;
import com.selmevia.muse.enums.UploadType;
import com.selmevia.muse.event.RefreshEvent;
import com.selmevia.muse.helper.ImagePickerHelper;
import com.selmevia.muse.helper.ImageUrlHelper;
import com.selmevia.muse.pop.EditVideoPop;
import com.selmevia.muse.pop.SelectPhotoPop;
import com.selmevia.muse.publish.adapter.UploadImageAdapter;
import com.selmevia.muse.publish.adapter.onAddPicClickListener;
import com.selmevia.muse.publish.data.PublishRepository;
import com.selmevia.muse.publish.model.PublishModel;
import com.selmevia.muse.publish.model.WorksModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.utils.BaiduBucKet;
import com.selmevia.muse.widget.HintTextView;
import com.selmevia.muse.widget.SimpleTextWatcherListener;
import com.vachel.editor.PictureEditActivity;
import com.yalantis.ucrop.decoration.GridSpacingItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the banner grid's add-picture listener, so the grid's add tile ends up in
 * onAddPicClick.
 */
public class PublishFirstActivity extends FastTitleActivity implements onAddPicClickListener {


    @BindView(R.id.txt_next)
    TextView txtNext;
    @BindView(R.id.edt_title)
    EditText edtTitle;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.txt_introduce_title)
    HintTextView txtIntroduceTitle;
    @BindView(R.id.model_image_list)
    RecyclerView modelImageList;
    @BindView(R.id.txt_length_hint)
    TextView txtLengthHint;
    @BindView(R.id.txt_content_hint)
    TextView txtContentHint;
    @BindView(R.id.iv_model_video)
    ImageView ivModelVideo;
    @BindView(R.id.iv_model_cover)
    ImageView ivModelCover;
    @BindView(R.id.txt_cover)
    HintTextView txtCover;
    @BindView(R.id.txt_banner)
    HintTextView txtBanner;
    @BindView(R.id.txt_video)
    HintTextView txtVideo;

    /**
     * Model that is sent onward. Uploaded cover and video URLs are written into it as soon as each
     * upload succeeds, and title, introduction and banners are copied in by getPublishModel.
     */
    private PublishModel publishModel;

    /**
     * Read from the launch intent. It picks the field labels in initView and the page title in
     * setTitleBar.
     */
    private PublishType publishType;
    /**
     * Banner entries shown in the grid. Each is either a local file path or an already saved URL,
     * and uploadImages tells them apart by whether the file exists.
     */
    private List<String> paths;

    /**
     * Local path or saved URL of the video. It is used for the preview and when trimming again.
     */
    private String videoPath;
    /**
     * Local path or saved URL of the cover, used for the preview and for editing. publishModel's
     * cover holds the uploaded URL instead.
     */
    private String coverImage;
    private FastLoadDialog loadingDialog;
    /**
     * Banner URLs, kept at the same positions as their entries in paths.
     */
    private ArrayList<String> banners;
    private UploadImageAdapter imageAdapter;
    private ImagePickerHelper mImagePickerHelper;
    private WorksModel mModelListModel;
    /**
     * True when the page was opened with an existing WorksModel. It is passed on to
     * PublishInfoActivity.
     */
    private boolean isEditInfo = false;


    private String getInputTitle() {
        return edtTitle.getText().toString();
    }


    private String getContent() {
        return edtContent.getText().toString();
    }

    /**
     * Opens the page for a new entry. Without a "ModelListModel" extra, initView leaves isEditInfo
     * false and loads nothing.
     */
    public static void showPublishFirstActivity(Context context, PublishType publishType) {
        Intent intent = new Intent(context, PublishFirstActivity.class);
        intent.putExtra("publishType", publishType);
        context.startActivity(intent);
    }

    /**
     * Opens the page for an existing entry. WorksModel travels as a Serializable extra, and
     * initView reads it with getSerializableExtra.
     */
    public static void showPublishFirstActivity(Context context, PublishType publishType, WorksModel mModelListModel) {
        Intent intent = new Intent(context, PublishFirstActivity.class);
        intent.putExtra("publishType", publishType);
        intent.putExtra("ModelListModel", mModelListModel);
        context.startActivity(intent);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_publish_model_first;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // publishType must be read before the labels are chosen below. setTitleBar also depends on
        // it.
        publishType = (PublishType) getIntent().getSerializableExtra("publishType");
        if (getIntent().getSerializableExtra("ModelListModel") != null) {
            mModelListModel = (WorksModel) getIntent().getSerializableExtra("ModelListModel");
        }
        if (publishType == PublishType.发布场地) {
            txtCover.setText("场地封面图");
            txtBanner.setText("场地轮播图");
            txtIntroduceTitle.setText("场地介绍");
            txtVideo.setText("场地视频");
        } else if (publishType == PublishType.发布团队) {
            txtCover.setText("封面图");
            txtBanner.setText("轮播图");
            txtIntroduceTitle.setText("主题介绍");
            txtVideo.setText("视频");
        } else {
            txtCover.setText("模特封面图");
            txtBanner.setText("模特轮播图");
            txtIntroduceTitle.setText("主题介绍");
            txtVideo.setText("模特视频");
        }
        mImagePickerHelper = new ImagePickerHelper(this.mContext);
        publishModel = new PublishModel();
        paths = new ArrayList<>();
        banners = new ArrayList<>();
        // The grid allows at most 9 banners, the same limit onAddPicClick uses to size each pick.
        imageAdapter = new UploadImageAdapter(this, 9, paths, R.mipmap.add_c);
        imageAdapter.setonAddPicClickListener(this);
        modelImageList.setAdapter(imageAdapter);
        modelImageList.setLayoutManager(new GridLayoutManager(this.mContext, 4));
        modelImageList.addItemDecoration(new GridSpacingItemDecoration(4, DimensUtils.dip2px(this.mContext, 10), false));

        edtTitle.addTextChangedListener(new SimpleTextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Shows how many characters remain, e.g. a 5 character title shows "15/20".
                int titleLength = 20 - s.length();
                txtLengthHint.setText(titleLength + "/" + 20);
            }
        });

        edtContent.addTextChangedListener(new SimpleTextWatcherListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Same countdown for the introduction against 60, e.g. 12 characters show "48/60".
                int contentLength = 60 - s.length();
                txtContentHint.setText(contentLength + "/" + 60);
            }
        });

        // Long press opens the edit or delete popup, while a plain click picks a new video through
        // onClick.
        ivModelVideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showEditVideo();
                return true;
            }
        });

        ivModelCover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showEditImage();
                return true;
            }
        });

        // Loading runs only for an existing entry, and its reply arrives asynchronously after
        // initView returns.
        if (mModelListModel != null) {
            isEditInfo = true;
            toSetData();
        }
        // The dialog is only created here, so the upload methods can run only after initView.
        loadingDialog = FastManager.getInstance().getLoadingDialog().createLoadingDialog(this);
    }

    /**
     * Fetches the saved entry by id and refills the form from its sendJson. The parsed model
     * replaces publishModel, so cover, video and banners saved earlier count as already uploaded.
     */
    private void toSetData() {
        PublishRepository.getInstance().siteModeNewlDetail("" + mModelListModel.getId())
                .subscribe(new FastObserver<BaseEntity<PublishModel>>() {
                    @Override
                    public void _onNext(BaseEntity<PublishModel> publishBeanBaseEntity) {
                        // Nothing is filled when filterError rejects the reply or sendJson is
                        // empty, and the form stays blank.
                        if (ApiHelper.filterError(publishBeanBaseEntity)) {
                            if (!TextUtils.isEmpty(publishBeanBaseEntity.data.getSendJson())) {
                                publishModel = new Gson().fromJson(publishBeanBaseEntity.data.getSendJson(), PublishModel.class);
                                // The id is not taken from the JSON; it is copied from the
                                // WorksModel that opened the page.
                                publishModel.setId(mModelListModel.getId());
                                edtTitle.setText(TextUtils.isEmpty(publishModel.getTitle()) ? "" : publishModel.getTitle());
                                edtContent.setText(TextUtils.isEmpty(publishModel.getIntroduction()) ? "" : publishModel.getIntroduction());
                                if (!TextUtils.isEmpty(publishModel.getCover())) {
                                    coverImage = publishModel.getCover();
                                    GlideManager.loadImg(ImageUrlHelper.buildImageUrl(coverImage), ivModelCover);
                                }
                                if (publishModel.getBanner() != null && publishModel.getBanner().size() > 0) {
                                    paths.addAll(publishModel.getBanner());
                                    imageAdapter.notifyDataSetChanged();
                                    // Seeding banners with the same URLs makes uploadImages skip
                                    // re-uploading while the banners are unchanged.
                                    banners.addAll(paths);
                                }
                                if (!TextUtils.isEmpty(publishModel.getVideo())) {
                                    videoPath = publishModel.getVideo();
                                    GlideManager.loadImg(ImageUrlHelper.buildImageUrl(videoPath), ivModelVideo);
                                    publishModel.setVideo(videoPath);
                                }
                                // A unit name from the JSON wins. The reply's own unitName is used
                                // only when the JSON has none.
                                if (TextUtils.isEmpty(publishModel.getUnitName()) && !TextUtils.isEmpty(publishBeanBaseEntity.getData().getUnitName())) {
                                    publishModel.setUnitName(publishBeanBaseEntity.getData().getUnitName());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * Lets the user shoot or pick a cover. Both ways show the image at once and start its upload,
     * and the cover only counts in checkInput after that upload succeeds.
     */
    private void chooseImage() {
        SelectPhotoPop selectPhotoPop = new SelectPhotoPop(this, new ICallBack() {
            @Override
            public void clickItem(ClickItemType clickItemType) {
                if (clickItemType == ClickItemType.拍摄) {
                    PictureSelector.create(PublishFirstActivity.this).openCamera(SelectMimeType.ofImage()).forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // An empty or null result, as well as a cancel, leaves the cover
                            // unchanged.
                            if (result != null && result.size() != 0) {
                                LocalMedia localMedia = result.get(0);
                                coverImage = localMedia.getRealPath();
                                GlideManager.loadImg(ImageUrlHelper.buildImageUrl(coverImage), ivModelCover);
                                uploadImage(UploadType.场地封面图, localMedia.getRealPath());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (clickItemType == ClickItemType.选择相册) {
                    // The same request code 1000 is checked in the callback. Any other code is
                    // ignored.
                    mImagePickerHelper.selectCropPicture(1000, (requestType, paths) -> {
                        if (paths != null && paths.size() != 0) {
                            if (requestType == 1000) {
                                coverImage = paths.get(0);
                                GlideManager.loadImg(ImageUrlHelper.buildImageUrl(paths.get(0)), ivModelCover);
                                uploadImage(UploadType.场地封面图, paths.get(0));
                            }
                        }
                    });
                }

            }
        });
        new XPopup.Builder(this).asCustom(selectPhotoPop).show();
    }


    /**
     * Picks exactly one video from the gallery, previews it, and sends it to TrimVideoActivity.
     * The upload happens when the trimmed file comes back in onActivityResult.
     */
    private void chooseVideo() {
        PictureSelector.create(this).openGallery(SelectMimeType.ofVideo()).setSelectionMode(1).setMaxSelectNum(1)
                .setImageEngine(GlideEngine.createGlideEngine()).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() != 0) {
                            LocalMedia localMedia = result.get(0);
                            videoPath = localMedia.getRealPath();
                            GlideManager.loadImg(ImageUrlHelper.buildImageUrl(videoPath), ivModelVideo);
                            TrimVideoActivity.startActivity(mContext, videoPath);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Uploads one file and stores the returned URL in both the view's tag and publishModel,
     * according to uploadType. Types other than the two handled are uploaded but not stored. On
     * failure only a toast is shown, and the model keeps its earlier value.
     */
    private void uploadImage(UploadType uploadType, String path) {
        loadingDialog.show();
        BaiduBucKet.uploadFile(new File(path), new BaiduBucKet.UploadCallback() {
            @Override
            public void OnSuccess(String url) {
                loadingDialog.dismiss();
                if (uploadType == UploadType.场地封面图) {
                    ivModelCover.setTag(url);
                    publishModel.setCover(url);
                } else if (uploadType == UploadType.场地视频) {
                    ivModelVideo.setTag(url);
                    publishModel.setVideo(url);
                }
            }

            @Override
            public void OnError() {
                loadingDialog.dismiss();
                ToastUtil.show("文件上传失败");
            }
        });
    }

    private void uploadImages(List<String> paths) {
        // When editing, toSetData copied the saved banner URLs into both paths and banners. Equal
        // lists therefore mean nothing was added or removed, and upload is skipped.
        if (banners != null && banners.equals(paths)) {
            // getPublishModel copies banners into the model, so the saved URLs are sent onward
            // unchanged.
            PublishInfoActivity.showPublishActivity(mContext, publishType, getPublishModel(), isEditInfo);
        } else {
            loadingDialog.show();
            // Uploads start together. Each success stores its URL at its own position, and the next
            // page opens only when every position is filled. A failed upload leaves a position
            // empty, so that page is never opened from this batch. Saved URLs are kept without an
            // upload.
            banners.clear();
            for (int i = 0; i < paths.size(); i++) {
                banners.add(null);
            }
            for (int i = 0; i < paths.size(); i++) {
                final int index = i;
                BaiduBucKet.UploadCallback callback = new BaiduBucKet.UploadCallback() {
                    @Override
                    public void OnSuccess(String url) {
                        banners.set(index, url);
                        // For [saved URL, local file], position 0 is filled at once by the direct
                        // call below, and position 1 fills when its upload returns, which then
                        // opens the next page.
                        if (!banners.contains(null)) {
                            loadingDialog.dismiss();
                            publishModel.setBanner(banners);
                            PublishInfoActivity.showPublishActivity(mContext, publishType, getPublishModel(), isEditInfo);
                        }
                    }

                    @Override
                    public void OnError() {
                        ToastUtil.show("文件上传失败");
                        loadingDialog.dismiss();
                    }
                };
                if (new File(paths.get(i)).isFile()) {
                    BaiduBucKet.uploadFile(new File(paths.get(i)), callback);
                } else {
                    // A saved URL is not re-uploaded. Its slot is filled right away through the
                    // same callback, so a list made only of URLs opens the next page inside this
                    // loop.
                    callback.OnSuccess(paths.get(i));
                }
            }
        }
    }


    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        // Any type other than the two checked, including null, is titled as a team.
        if (publishType == PublishType.发布场地) {
            titleBarView.setTitleMainText("发布场地租赁");
        } else if (publishType == PublishType.发布模特) {
            titleBarView.setTitleMainText("发布模特");
        } else {
            titleBarView.setTitleMainText("发布团队");
        }
        titleBarView.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick({R.id.txt_next, R.id.iv_model_cover, R.id.iv_model_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_next:
                // Nothing is uploaded unless all four checks in checkInput pass.
                if (checkInput()) {
                    uploadImages(paths);
                }
                break;
            case R.id.iv_model_cover:
                chooseImage();
                break;
            case R.id.iv_model_video:
                chooseVideo();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5: trimmed video returned, 6: edited picture returned
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // The trimmed file replaces videoPath, and its upload sets publishModel's video once
            // it succeeds.
            videoPath = data.getStringExtra("outputPath");
            uploadImage(UploadType.场地视频, videoPath);
            GlideManager.loadImg(ImageUrlHelper.buildImageUrl(videoPath), ivModelVideo);
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            // Results without an "index" extra get -1, which is treated as the cover. Any other
            // value is taken as a position in paths.
            int index = data.getIntExtra("index", -1);
            if (index == -1) {
                coverImage = data.getStringExtra("result_image_save_path");
                GlideManager.loadImg(coverImage, ivModelCover);
                uploadImage(UploadType.场地封面图, coverImage);
            } else {
                // Only the grid entry changes here. The edited file is uploaded later by
                // uploadImages, because it is now a local file.
                paths.set(index, data.getStringExtra("result_image_save_path"));
                imageAdapter.notifyDataSetChanged();
            }
        } else {
            // Results not handled above are handed to the image picker helper, which owns the
            // requests started by selectCropPicture.
            if (mImagePickerHelper != null) {
                mImagePickerHelper.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    public void onAddPicClick() {
        // 1000 is the request code the callback checks below. The limit shrinks as banners are
        // added, e.g. with 3 paths at most 6 more can be picked.
        mImagePickerHelper.selectCropPicture(1000, 9 - paths.size(), new ImagePickerHelper.OnImageSelect() {
            @Override
            public void onImageSelect(int requestType, List<String> data) {
                if (data != null && data.size() != 0) {
                    if (requestType == 1000) {
                        // New picks are appended after existing banners and stay local paths until
                        // the next button uploads them.
                        paths.addAll(data);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Checks run in order, and only the first failure is shown. The cover is checked on
     * publishModel, so a picked cover whose upload has not yet succeeded still fails.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(getInputTitle())) {
            showToast("请输入商品名称/主题");
            return false;
        }
        if (TextUtils.isEmpty(getContent())) {
            showToast("请输入介绍");
            return false;
        }
        if (TextUtils.isEmpty(publishModel.getCover())) {
            showToast("请添加封面");
            return false;
        }
        if (paths == null || paths.size() == 0) {
            showToast("请上传轮播图");
            return false;
        }
        return true;
    }

    /**
     * Copies the current text fields into publishModel. Banners are set only when that list is
     * non-empty, so an empty list keeps whatever the model already held.
     */
    private PublishModel getPublishModel() {
        publishModel.setTitle(getInputTitle());
        publishModel.setIntroduction(getContent());
        if (banners.size() != 0 && banners != null) {
            publishModel.setBanner(banners);
        }
        return publishModel;
    }


    /**
     * Edit sends the current videoPath back to the trimmer. Delete clears the model's video and
     * shows the add icon again.
     */
    private void showEditVideo() {
        EditVideoPop editVideoPop = new EditVideoPop(mContext, new ICallBack() {
            @Override
            public void clickItem(ClickItemType clickItemType) {
                if (clickItemType == ClickItemType.编辑) {
                    TrimVideoActivity.startActivity(mContext, videoPath);
                } else if (clickItemType == ClickItemType.删除) {
                    videoPath = "";
                    publishModel.setVideo(videoPath);
                    ivModelVideo.setImageResource(R.mipmap.add_c);
                }
            }
        });
        new XPopup.Builder(mContext).asCustom(editVideoPop).show();
    }

    private void showEditImage() {
        // With no cover there is nothing to edit or delete, so no popup is shown.
        if (TextUtils.isEmpty(coverImage)) {
            return;
        }
        EditVideoPop editVideoPop = new EditVideoPop(mContext, new ICallBack() {
            @Override
            public void clickItem(ClickItemType clickItemType) {
                if (clickItemType == ClickItemType.编辑) {
                    // a saved cover is fetched into a local file first, since the editor opens local files
                    ImageUrlHelper.localFile(mContext, coverImage, path -> startEdit(path));
                } else if (clickItemType == ClickItemType.删除) {
                    // Clearing the model's cover makes checkInput ask for a cover again.
                    ivModelCover.setTag("");
                    publishModel.setCover("");
                    ivModelCover.setImageResource(R.mipmap.add_c);
                }
            }
        });
        new XPopup.Builder(mContext).asCustom(editVideoPop).show();
        // The popup is switched to its image mode 50 ms after show() rather than before it.
        RxJavaManager.getInstance().setTimer(50).subscribe(new FastObserver<Long>() {
            @Override
            public void _onNext(Long aLong) {
                editVideoPop.setEditImageInfo();
            }
        });
    }

    /**
     * Opens the picture editor on a local file with request code 6. No "index" extra is put here,
     * so onActivityResult reads -1 and treats the result as the cover.
     */
    private void startEdit(String path) {
        File file = new File(path);
        Uri imageUri = Uri.fromFile(file);
        Intent intent = new Intent(PublishFirstActivity.this, PictureEditActivity.class);
        intent.putExtra("image_uri", imageUri);
        startActivityForResult(intent, 6);
    }

    /**
     * Runs on the main thread. Only the two success types listed close the page, and other refresh
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        if (refreshEvent.getOperateType() == OperateType.发布场地成功 || refreshEvent.getOperateType() == OperateType.发布模特成功) {
            Log.e("dev_user", "发布成功 关闭页面");
            finish();
        }
    }


}
