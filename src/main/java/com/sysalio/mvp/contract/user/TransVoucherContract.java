package com.sysalio.mvp.contract.user;

import com.sysalio.base_module.basemvp.BaseModel;
import com.sysalio.base_module.basemvp.BaseView;
import com.sysalio.mvp.base.BaseMvpPresenter;
import com.sysalio.mvp.entity.TransCardRecords;
import com.sysalio.mvp.entity.TransDetails;
import com.sysalio.mvp.entity.TransPhoneRecharge;
import com.sysalio.mvp.entity.TransVoucherRecords;

import io.reactivex.Observable;

/**
 * Contract for the transaction-record screens: four queries, each taking a user id and a start and
 * end day as plain strings.
 */
public interface TransVoucherContract {
    abstract class Presenter extends BaseMvpPresenter<View,Model> {
    public abstract  void getTransVoucherDetails(String userId,String startDay,String endDay);
    public abstract  void getTransCardDetails(String userId,String startDay,String endDay);
    public abstract  void getTransDetails(String userId,String startDay,String endDay);
    public abstract  void getTransPhoneDetails(String userId,String startDay,String endDay);

    }

     /**
      * Each Model query returns an Observable of the entity type that the View method with the
      * matching record type displays.
      */
     interface Model extends BaseModel {

     Observable<TransVoucherRecords> getTransVoucherDetails(String userId,String startDay,String endDay);

     Observable<TransCardRecords> getTransCardDetails(String userId, String startDay, String endDay);
     Observable<TransDetails> getTransDetails(String userId, String startDay, String endDay);
     Observable<TransPhoneRecharge> getTransPhoneDetails(String userId, String startDay, String endDay);
    }

    interface View extends BaseView{
      void displautransVoucherRecords(TransVoucherRecords transVoucherRecords);
      void displayTransCardRecords(TransCardRecords transCardDetails);
      void displayTransDetails(TransDetails transDetails);
      void displayTransPhoneRecords(TransPhoneRecharge transPhoneRecharge);
    }

}
