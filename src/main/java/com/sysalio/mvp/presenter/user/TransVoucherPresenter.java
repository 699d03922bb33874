/*
 * Loads trade details for an order through mModel and passes each result to the view. start()
 * shows the progress dialog. Each of the four fetches subscribes once to its model query: a result
 * hides that dialog and goes to the matching display method, while an error message goes only to
 * showErr. Calling start() before a fetch keeps the show and the hide paired.
 */
package com.sysalio.mvp.presenter.user;

import com.sysalio.mvp.baserx.RxObserver;
import com.sysalio.mvp.contract.user.TransVoucherContract;
import com.sysalio.mvp.entity.TransCardRecords;
import com.sysalio.mvp.entity.TransDetails;
import com.sysalio.mvp.entity.TransPhoneRecharge;
import com.sysalio.mvp.entity.TransVoucherRecords;

public class TransVoucherPresenter extends TransVoucherContract.Presenter{
    @Override
    public void start() {
        mView.showDialogPregress();
    }

    @Override
    public void getTransDetails(String orderNumber,String transCode,String businessType) {
        // Subscribing here is what sends the request; the model returns the Observable already
        // composed with the RxUtils helpers.
        mModel.getTransDetails(orderNumber,transCode, businessType).subscribe(new RxObserver<TransDetails>() {
            @Override
            protected void _onNext(TransDetails transDetails) {
                // The view can be gone by the time the response arrives, so every callback returns
                // early when mView is null instead of throwing.
                if (mView == null) {
                    return;
                }
                // The dialog is hidden before the data is displayed, and this is the only callback
                // of the fetch that hides it.
                mView.hideDialogPregress();
                mView.displayTransDetails(transDetails);
            }

            @Override
            protected void _onError(String err) {
                if (mView == null) {
                    return;
                }
                // On error the view gets the message alone; this callback does not hide the
                // dialog.
                mView.showErr(err);
            }
        });
    }

    @Override
    public void getTransPhoneDetails(String orderNumber, String transCode, String businessType) {
        // The other three fetches repeat the same pattern, each with its own model query and
        // display method.
        mModel.getTransPhoneDetails(orderNumber,transCode, businessType).subscribe(new RxObserver<TransPhoneRecharge>() {
            @Override
            protected void _onNext(TransPhoneRecharge transPhoneRecharge) {
                if (mView == null) {
                    return;
                }
                mView.hideDialogPregress();
                mView.displayTransPhoneRecords(transPhoneRecharge);
            }

            @Override
            protected void _onError(String err) {
                if (mView == null) {
                    return;
                }
                mView.showErr(err);
            }
        });
    }

    @Override
    public void getTransVoucherDetails(String orderNumber, String transCode, String businessType) {
        mModel.getTransVoucherDetails(orderNumber,transCode, businessType).subscribe(new RxObserver<TransVoucherRecords>() {
            @Override
            protected void _onNext(TransVoucherRecords transVoucherRecords) {
                if (mView == null) {
                    return;
                }
                mView.hideDialogPregress();
                mView.displautransVoucherRecords(transVoucherRecords);

            }

            @Override
            protected void _onError(String err) {
                if (mView == null) {
                    return;
                }
                mView.showErr(err);
            }
        });
    }

    @Override
    public void getTransCardDetails(String orderNumber, String transCode, String businessType) {
        mModel.getTransCardDetails(orderNumber,transCode, businessType).subscribe(new RxObserver<TransCardRecords>() {
            @Override
            protected void _onNext(TransCardRecords cardRecords) {
                if (mView == null) {
                    return;
                }
                mView.hideDialogPregress();
                mView.displayTransCardRecords(cardRecords);
            }

            @Override
            protected void _onError(String err) {
                if (mView == null) {
                    return;
                }
                mView.showErr(err);
            }
        });
    }
}
