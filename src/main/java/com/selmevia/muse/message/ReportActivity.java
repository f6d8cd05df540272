/*
 * Lets the user report another user: the launcher puts a UserInfo into the intent, and initView
 * reads it to seed an AddReport request. initView also loads the report categories into a grid and
 * wires an image picker to a three-column upload grid. The AddReport object is shared state filled
 * in stages: the target id at start, the category on a grid tap, the description at validation,
 * and the image URLs after upload. Submitting runs checkInput, then uploads every picked file, and
 * sends the report only when all uploads succeed; a successful server reply closes the screen.
 */
package com.selmevia.muse.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.aries.ui.view.title.TitleBarView;
import com.selmevia.common.adapter.CommonListAdapter;
import com.selmevia.common.adapter.ViewHolder;
import com.selmevia.common.module.activity.FastTitleActivity;
import com.selmevia.common.retrofit.FastObserver;
import com.selmevia.common.util.DimensUtils;
import com.selmevia.muse.R;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.helper.ImagePickerHelper;
import com.selmevia.muse.message.data.AddReport;
import com.selmevia.muse.message.repository.MessageRepository;
import com.selmevia.muse.publish.adapter.UploadImageAdapter;
import com.selmevia.muse.publish.adapter.onAddPicClickListener;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.retrofit.data.ApiHelper;
import com.selmevia.muse.utils.BaiduBucKet;
import com.yalantis.ucrop.decoration.GridSpacingItemDecoration;

import io.rong.imlib.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends FastTitleActivity implements onAddPicClickListener {

    @BindView(R.id.labels_list)
    GridView labels_list;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.txt_length)
    TextView mTxtLength;
    @BindView(R.id.image_list)
    RecyclerView imageList;
    @BindView(R.id.txt_submit)
    RadiusTextView txtSubmit;

    /**
     * Local file paths of the picked images, in pick order; this list is passed to the adapter,
     * appended to by onAddPicClick (followed by notifyDataSetChanged), and read by uploadImgs.
     */
    private ArrayList<String> paths;
    private UploadImageAdapter imageAdapter;
    private ImagePickerHelper mImagePickerHelper;
    private UserInfo userInfo;
    private AddReport addReport;


    /**
     * Returns the raw text untrimmed, so a description made only of spaces passes the emptiness
     * check in checkInput.
     */
    private String getInformation() {
        String information = edtContent.getText().toString();
        return information;
    }

    /**
     * The extra key must match the one read in initView; UserInfo travels as a Parcelable.
     */
    public static void showReportActivity(Context context, UserInfo userInfo) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_report_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Without the extra this is null and the getUserId call below throws, so the screen must
        // be opened through showReportActivity.
        userInfo = getIntent().getParcelableExtra("userInfo");
        paths = new ArrayList<>();

        addReport = new AddReport();
        addReport.setPid(userInfo.getUserId());
        addReport.setPosition("举报位置");

        mImagePickerHelper = new ImagePickerHelper(mContext);
        // The 3 here matches the grid's column count and the remaining-slot arithmetic in
        // onAddPicClick.
        imageAdapter = new UploadImageAdapter(this, 3, paths, R.mipmap.add_c);
        imageAdapter.setonAddPicClickListener(this);
        imageList.setAdapter(imageAdapter);
        imageList.setLayoutManager(new GridLayoutManager(mContext, 3));
        imageList.addItemDecoration(new GridSpacingItemDecoration(3, DimensUtils.dip2px(mContext, 5), false));
        imageList.setAdapter(imageAdapter);

        // Categories arrive asynchronously; until they do, the grid is empty, no type can be
        // chosen, and checkInput rejects submission.
        getReportTypesList();

        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the live length against 200, e.g. 12 characters gives "12/200"; this class
                // only displays the limit and does not enforce it.
                mTxtLength.setText(String.format("%s/200", s.length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void setTitleBar(TitleBarView titleBarView) {
        titleBarView.setTitleMainText("举报");
    }

    /**
     * Only a response accepted by ApiHelper.filterError reaches initReportList, with its data
     * list.
     */
    private void getReportTypesList() {
        MessageRepository.getInstance().getReportTypesList()
                .subscribe(new FastObserver<BaseEntity<ArrayList<ConfigModel>>>() {
                    @Override
                    public void _onNext(BaseEntity<ArrayList<ConfigModel>> value) {
                        if (ApiHelper.filterError(value)) {
                            initReportList(value.data);
                        }
                    }
                });
    }

    /**
     * Sends the fully built addReport; on an accepted reply it shows a success toast and closes,
     * otherwise this method does nothing further.
     */
    public void addReport() {
        MessageRepository.getInstance().addReport(addReport)
                .subscribe(new FastObserver<BaseEntity>() {
                    @Override
                    public void _onNext(BaseEntity value) {
                        if (ApiHelper.filterError(value)) {
                            showToast("举报成功!");
                            finish();
                        }
                    }
                });
    }

    /**
     * A tap stores both the category id and name, overwriting any earlier choice; checkInput tests
     * only the name, so a category with an empty name counts as unselected.
     */
    private void initReportList(ArrayList<ConfigModel> content) {
        labels_list.setAdapter(new CommonListAdapter<ConfigModel>(mContext, R.layout.item_report_layout, content) {
            @Override
            public void convert(ViewHolder holder, ConfigModel config, int position) {
                TextView txtItem = (TextView) holder.findViewById(R.id.txt_item);
                txtItem.setText(config.getName());
            }
        });
        labels_list.setOnItemClickListener((parent, view, position, id) -> {
            ConfigModel config = (ConfigModel) parent.getItemAtPosition(position);
            addReport.setTypeId(config.getId());
            addReport.setType(config.getName());
        });
    }

    @OnClick({R.id.txt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_submit:
                if (checkInput()) {
                    uploadImgs();
                }
                break;
        }
    }

    /**
     * Checks run in order (type, description, at least one image), and the first failure shows its
     * toast and returns false. The description is copied into addReport only after all checks
     * pass, so it reflects the text at submit time.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(addReport.getType())) {
            showToast("请选择类型");
            return false;
        }

        if (TextUtils.isEmpty(getInformation())) {
            showToast("请输入描述");
            return false;
        }
        if (paths.size() == 0) {
            showToast("请添加图片");
            return false;
        }
        addReport.setInformation(getInformation());
        return true;
    }

    /**
     * Each path gets its own upload. Each success stores its URL at its own position, and the
     * report is submitted only when every position is filled.
     */
    private void uploadImgs() {
        // Nulls mark unfinished uploads. With two paths, if index 1 finishes first, temp is [null,
        // url1], and contains(null) holds back submission until index 0 arrives.
        ArrayList<String> temp = new ArrayList<>();
        // A one-element array lets the anonymous callbacks change the flag; a new one is made on
        // each call, so a later retry can show the error again.
        final boolean[] failed = {false};
        showLoadingDialog();
        for (int i = 0; i < paths.size(); i++) {
            temp.add(null);
        }
        for (int i = 0; i < paths.size(); i++) {
            final int index = i;
            BaiduBucKet.uploadFile(new File(paths.get(i)), new BaiduBucKet.UploadCallback() {
                @Override
                public void OnSuccess(String url) {
                    temp.set(index, url);
                    // submit the report once every image has been uploaded
                    if (!temp.contains(null)) {
                        hideLoadingDialog();
                        addReport.setImgs(temp);
                        addReport();
                    }
                }

                @Override
                public void OnError() {
                    // A failed upload hides the dialog and tells the user once. Its position then
                    // stays empty, so this attempt never sends the report.
                    if (!failed[0]) {
                        failed[0] = true;
                        hideLoadingDialog();
                        showToast("图片上传失败，请重试");
                    }
                }
            });
        }
    }

    @Override
    public void onAddPicClick() {
        // Request code 1000 must match the checks in onImageSelect and onActivityResult; the count
        // passed is the number of remaining slots, e.g. with one image picked, up to two more.
        mImagePickerHelper.selectPicture(1000, 3 - paths.size(), new ImagePickerHelper.OnImageSelect() {
            @Override
            public void onImageSelect(int requestCode, List<String> mImagePaths) {
                if (mImagePaths != null && mImagePaths.size() != 0) {
                    if (requestCode == 1000) {
                        paths.addAll(mImagePaths);
                        imageAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 1000 go to the picker helper, which then reports the chosen
        // paths through onImageSelect.
        if (null != mImagePickerHelper && requestCode == 1000) {
            mImagePickerHelper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
