/*
 * Holds the credentials and endpoints gathered during onboarding (login, password, context, server
 * and proxy URLs, one-time code and guest flag) and carries them between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step: both handle the six
 * strings in the same order and the guest flag last as one byte, and CREATOR rebuilds instances
 * through that constructor.
 */
package com.calvera.lib.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

public class OnBoardingData implements Parcelable {
	private String login;
	private String password;
	private String context;
	private String serverUrl;
	/**
	 * Boxed, so it may be null until set; a null guest is written to a Parcel as 0 and comes back
	 * as false.
	 */
	private Boolean guest;
	private String otp;
	private String proxyUrl;

	public OnBoardingData() { }

	public String getContext() {
		return context;
	}

	public Boolean getGuest() {
		return guest;
	}

	public String getLogin() {
		return login;
	}

	public String getOtp() {
		return otp;
	}

	public String getPassword() {
		return password;
	}

	public String getProxyUrl() {
		return proxyUrl;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setGuest(Boolean guest) {
		this.guest = guest;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setOtp(String otp) {
		this.otp = otp;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setProxyUrl(String proxyUrl) {
		this.proxyUrl = proxyUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	@Override
	public String toString() {
		return "OnBoardingData{" +
				"login='" + login + '\'' +
				", password='" + password + '\'' +
				", context='" + context + '\'' +
				", serverUrl='" + serverUrl + '\'' +
				", guest=" + guest +
				", otp='" + otp + '\'' +
				", proxyUrl='" + proxyUrl + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(login);
		dest.writeString(password);
		dest.writeString(context);
		dest.writeString(serverUrl);
		dest.writeString(otp);
		dest.writeString(proxyUrl);
		// Guest goes last and as a byte, not in field order; moving it requires the same move in
		// the Parcel constructor.
		dest.writeByte((byte) (guest != null && guest ? 1 : 0));
	}

	public static final Creator<OnBoardingData> CREATOR = new Creator<OnBoardingData>() {
		@Override
		public OnBoardingData createFromParcel(Parcel source) {
			return new OnBoardingData(source);
		}

		@Override
		public OnBoardingData[] newArray(int size) {
			return new OnBoardingData[size];
		}
	};

	public OnBoardingData(Parcel source) {
		login=source.readString();
		password=source.readString();
		context=source.readString();
		serverUrl=source.readString();
		otp=source.readString();
		proxyUrl=source.readString();
		guest=source.readByte()!=0;
	}

}
