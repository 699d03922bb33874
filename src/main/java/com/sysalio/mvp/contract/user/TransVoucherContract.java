/*
 * Declares the presenter, model and view roles for transaction detail lookups and how their types
 * line up. Each of the four lookups appears three times: a presenter method that returns nothing,
 * a model method with the same three string parameters returning an Observable of one entity, and
 * a view method taking that same entity type. The matching types let a presenter hand each model
 * result to the View method for that entity.
 */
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
 * Contract for the transaction-record screens: four queries, each taking an order number, a
 * transaction code and a business type as plain strings.
 */
public interface TransVoucherContract {
    /**
     * Bound to this contract's View and Model through BaseMvpPresenter's type parameters; every
     * method returns void, so a caller gets nothing back directly from a lookup.
     */
    abstract class Presenter extends BaseMvpPresenter<View,Model> {
    public abstract  void getTransVoucherDetails(String orderNumber,String transCode,String businessType);
    public abstract  void getTransCardDetails(String orderNumber,String transCode,String businessType);
    public abstract  void getTransDetails(String orderNumber,String transCode,String businessType);
    public abstract  void getTransPhoneDetails(String orderNumber,String transCode,String businessType);

    }

     interface Model extends BaseModel {

     /**
      * The parameters are three plain strings, so passing orderNumber and transCode in swapped
      * order still compiles and is not caught here.
      */
     Observable<TransVoucherRecords> getTransVoucherDetails(String orderNumber,String transCode,String businessType);

     Observable<TransCardRecords> getTransCardDetails(String orderNumber, String transCode, String businessType);
     Observable<TransDetails> getTransDetails(String orderNumber, String transCode, String businessType);
     Observable<TransPhoneRecharge> getTransPhoneDetails(String orderNumber, String transCode, String businessType);
    }

    interface View extends BaseView{
      /**
       * Implementations must declare this exact spelling, displautransVoucherRecords, or the
       * method is not overridden and a non-abstract View class fails to compile.
       */
      void displautransVoucherRecords(TransVoucherRecords transVoucherRecords);
      void displayTransCardRecords(TransCardRecords transCardDetails);
      void displayTransDetails(TransDetails transDetails);
      void displayTransPhoneRecords(TransPhoneRecharge transPhoneRecharge);
    }

}
