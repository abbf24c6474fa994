/*
 * Payment callback that gets the order number and amount, plus onBackToGame from ExitSdkDelegate;
 * NULL is an implementation that ignores both calls.
 */
package com.alnenor.sdk.game.delegate;

public interface LDPaymentEventDelegate extends ExitSdkDelegate{
    void onPaySuccess(String qiookOrderNo, float amount);

    LDPaymentEventDelegate NULL = new LDPaymentEventDelegate() {

        @Override
        public void onPaySuccess(String qiookOrderNo, float amount) {

        }

        @Override
        public void onBackToGame() {

        }
    };
}
