package com.calvera.lib.onboarding;

/**
 * {@link LoginWizardActivity} uses an interface to abstract implementation of
 * login WS requests.
 */
public interface IOnBoardingRequestTask {

    /**
     * If task was not sending the request to backend when the activity was destroyed,
     * subclass can use this method to cancel it. It is called by
     * {@link LoginWizardActivity#onDestroy()}. Note that subclass is free to ignore this.
     */
    void cancelLoginRequest();

    /**
     * Sends username, password and url to the server.
     *
     * @param onboardingData   given by user or scanned.
     */
    void executeLoginRequest(OnBoardingData onboardingData);
}
