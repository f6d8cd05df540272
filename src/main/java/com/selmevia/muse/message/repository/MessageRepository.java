/*
 * Wraps the message-centre HTTP calls declared in MessageService so that callers get a
 * ready-to-subscribe Observable. Each method builds the service through FastRetrofit, calls one
 * endpoint, attaches a FastRetryWhen retry policy and passes the stream through
 * FastTransformer.switchSchedulers. Paged lists send the page number with the fixed page size
 * AppConstants.mDefaultPageSize, except getSystemMessage, where the caller chooses the size. POST
 * calls turn their model into a request body with getRequestBody from BaseRepository. The only
 * state held is the shared instance returned by getInstance.
 */
package com.selmevia.muse.message.repository;

import com.selmevia.common.AppConstants;
import com.selmevia.common.retrofit.FastRetrofit;
import com.selmevia.common.retrofit.FastRetryWhen;
import com.selmevia.common.retrofit.FastTransformer;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseListEntity;
import com.selmevia.muse.message.data.AddFeedback;
import com.selmevia.muse.message.data.AddReport;
import com.selmevia.muse.message.data.AttentionModel;
import com.selmevia.muse.message.data.CommentItemModel;
import com.selmevia.muse.message.data.ContactsModel;
import com.selmevia.muse.message.data.HelperModel;
import com.selmevia.muse.message.data.MessageCount;
import com.selmevia.muse.message.data.PrizeCollectModel;
import com.selmevia.muse.message.data.SystemMessageModel;
import com.selmevia.muse.message.data.UserContacts;
import com.selmevia.muse.message.service.MessageService;
import com.selmevia.muse.publish.model.ConfigModel;
import com.selmevia.muse.retrofit.repository.BaseRepository;

import io.reactivex.Observable;

import java.util.ArrayList;

public class MessageRepository extends BaseRepository {

    /**
     * The single shared repository, created lazily by getInstance; it is the only field, so every
     * caller works through the same stateless object.
     */
    private static volatile MessageRepository instance;

    /**
     * Creates the instance on the first call and returns the same object afterwards.
     */
    public static MessageRepository getInstance() {
        if (instance == null) {
            instance = new MessageRepository();
        }
        return instance;
    }

    /**
     * Fetches the help-centre categories as ConfigModel entries.
     */
    public Observable<BaseEntity<ArrayList<ConfigModel>>> getHelperTitle() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .getHelperTitle()
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * Fetches the help entries of one category; typeId is sent unchanged as the typeId query
     * parameter.
     */
    public Observable<BaseEntity<ArrayList<HelperModel>>> getHelperList(String typeId) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .getHelperList(typeId)
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * The caller supplies only the page number; the page size is always
     * AppConstants.mDefaultPageSize, so page 2 asks for the second block of that many follow
     * entries.
     */
    public Observable<BaseListEntity<ArrayList<AttentionModel>>> getUserFollowListInfo(int pageNum) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .getUserFollowListInfo(pageNum, AppConstants.mDefaultPageSize)
                .retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseListEntity<ArrayList<PrizeCollectModel>>> getCollectList(int pageNum) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .getCollectList(pageNum, AppConstants.mDefaultPageSize)
                .retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseListEntity<ArrayList<CommentItemModel>>> getUserCommentList(int pageNum) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .getUserCommentList(pageNum, AppConstants.mDefaultPageSize)
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * Unlike the other paged lists, both page number and page size come from the caller.
     */
    public Observable<BaseListEntity<ArrayList<SystemMessageModel>>> getSystemMessage(int pageNum, int pageSize) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .getSystemMessage(pageNum, pageSize)
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * Returns a single MessageCount rather than a list.
     */
    public Observable<BaseEntity<MessageCount>> getMessageCount() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .getMessageCount()
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * keyWord goes to the search query parameter, alongside the page number and the default page
     * size.
     */
    public Observable<BaseEntity<ArrayList<ContactsModel>>> getContactsList(int pageNum, String keyWord) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .getContactsList(pageNum, AppConstants.mDefaultPageSize, keyWord)
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * The contacts model is serialised by getRequestBody and posted to the getusercontactsbymail
     * endpoint.
     */
    public Observable<BaseEntity<ArrayList<ContactsModel>>> getUserContacts(UserContacts contacts) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .getUserContactsBymail(getRequestBody(contacts))
                .retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseEntity<ArrayList<ConfigModel>>> getReportTypesList() {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .getReportTypesList()
                .retryWhen(new FastRetryWhen()));
    }

    /**
     * The response is a raw BaseEntity with no typed payload, so callers can only inspect its
     * status fields.
     */
    public Observable<BaseEntity> addReport(AddReport addReport) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .addUserReport(getRequestBody(addReport))
                .retryWhen(new FastRetryWhen()));
    }

    public Observable<BaseEntity> addUserFeedback(AddFeedback addFeedback) {
        return FastTransformer.switchSchedulers(FastRetrofit.getInstance()
                .createService(MessageService.class)
                .addUserFeedback(getRequestBody(addFeedback)))
                .retryWhen(new FastRetryWhen());
    }
}
