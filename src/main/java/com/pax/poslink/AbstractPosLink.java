package com.pax.poslink;

import com.pax.poslink.proxy.POSListenerLauncher;
import com.pax.poslink.proxy.Proxy;
import com.pax.poslink.proxy.ProxyFactory;
import com.pax.poslink.setting.POSLinkCommSettingListenerManager;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

public abstract class AbstractPosLink {
	/** packPaymentRequest */
	public PaymentRequest PaymentRequest = null;
	/** packManageRequest */
	public ManageRequest ManageRequest = null;
	/** packBatchRequest */
	public BatchRequest BatchRequest = null;
	/** packReportRequest */
	public ReportRequest ReportRequest = null;
	/** packCustomFormRequest */
	public CustomFormRequest CustomFormRequest = null;
	/** unpackPaymentResponse */
	public PaymentResponse PaymentResponse = null;
	/** unpackManageResponse */
	public ManageResponse ManageResponse = null;
	/** unpackBatchResponse */
	public BatchResponse BatchResponse = null;
	/** unpackReportResponse */
	public ReportResponse ReportResponse = null;
	/** unpackCustomFormResponse */
	public CustomFormResponse CustomFormResponse = null;

	public String appDataFolder = "";

	private ProcessBase processor = null;  
	protected boolean isCancel = false;
	private int timeout = -1;
	private InetAddress hostAddress = null;

	protected static volatile boolean isProcessing = false;

	protected ProcessType m_ProcessType = ProcessType.UNKNOWN;
	private ArrayList<String> requestList = new ArrayList<String>();
	protected String m_sResponse = "";
	protected ProcessTransResult m_transResult = new ProcessTransResult();
	private MTimer timer;

	protected CommSetting commsetting = null;

	public static final String TIMEOUT_SET_ERROR = "TIMEOUT SET ERROR";

	protected ProcessFactoryDefault processFactory;
	protected ProxyFactory proxyFactory;
	private Proxy proxy;

	AbstractPosLink() {}

	AbstractPosLink(ProcessFactoryDefault processFactory, ProxyFactory proxyFactory) {
		this.processFactory = processFactory;
		this.proxyFactory = proxyFactory;
	}

	// comm type of the transaction in progress, empty when idle
	private static String currentCom = "";

	public static String getCurrentCom() {
		return currentCom;
	}

	public boolean SetCommSetting(CommSetting setting) {
		commsetting = setting;
		POSLinkCommSettingListenerManager.handle(commsetting);
		return true;
	}

	public CommSetting GetCommSetting() {
		return commsetting;
	}
	
	private void resetState() {
		m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
		m_transResult.Msg = "Unknown error";
		if(requestList!=null)requestList.clear();
		m_sResponse = "";
	}
	
	private void clearResponses() {
		PaymentResponse = null;
		ManageResponse = null;
		BatchResponse = null;
		ReportResponse = null;
	}
	
	public void CancelTrans() {
		isCancel = true;
		if (processor != null)
			processor.CancelTrans();
	}

	public int GetReportedStatus() {
		if (processor != null)
			return processor.GetReportedStatus();
		else
			return -1;
	}

	public ProcessTransResult ProcessTrans() {
		LogStaticWrapper.getLog().v("ProcessTrans Start...");

		if (POSListenerLauncher.getInstance().isProxyProcessing()) {
			m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
			m_transResult.Msg = "POS BUSYING, PLEASE WAIT";
			LogStaticWrapper.getLog().v(m_transResult.Msg);

			LogStaticWrapper.getLog().v("ProcessTrans End...");
			return m_transResult;
		}

		try {
			beforeProcessTrans();

			isProcessing = true;

			timer = new MTimer();

			resetState();
			clearResponses();

			prepareState();

			// Then, get timeout value
			String timeoutConfig = commsetting != null ? commsetting.getTimeOut() : null;
			try {
				timeout = Integer.parseInt(timeoutConfig);
			} catch (NumberFormatException e) {
				Log.exceptionLog(e);
				timeout = -1;
			}
			LogStaticWrapper.getLog().v("SDK VERSION:V1.01.07_20190225; Timeout:" + timeout);
			if (commsetting == null) {
				m_transResult.Msg = "NO COMM SETTING";
				LogStaticWrapper.getLog().e(m_transResult.Msg);

				return m_transResult;
			}
			String currentCom = commsetting.getType();
			AbstractPosLink.currentCom = currentCom;

			// Then, pack request
			int pRet = packRequest();
			if (pRet < 0) {
				LogStaticWrapper.getLog().e("packTrans error" + pRet);
				
				return m_transResult;
			}

			// create specific processor
			processor = processFactory.create(currentCom, commsetting);
			if (processor == null) {
				m_transResult.Msg = "UNKNOWN COMM TYPE";
				LogStaticWrapper.getLog().e(m_transResult.Msg);

				return m_transResult;
			}
			processor.setTransResult(m_transResult);
			processor.setRequestList(requestList);
			processor.initTimer(timer, timeout);

			// if this abstractPoslink instance was canceled, cancel processor
			if (isCancel)
				processor.CancelTrans();
			try {
				m_transResult = processor.process();
				m_transResult = processor.getTransResult();
				isCancel = false;
			} catch (Exception e2) {
				e2.printStackTrace();
				Log.exceptionLog(e2);
				m_transResult.Msg = "PROCESS ERROR";
				LogStaticWrapper.getLog().v(m_transResult.Msg);
			}

			m_sResponse = processor.getResponse();

			// Last, unpack response
			if (m_sResponse.length() > 0) {
				unpackTrans();
			}
			AbstractPosLink.currentCom = "";

			return m_transResult;
		} finally {
			// last, release process
			if (processor != null) {
				processor.purgeAndCancel(timer);
				try {
					processor.close();
				} catch (IOException e) {
					e.printStackTrace();
					Log.exceptionLog(e);
				}
			}
			isProcessing = false;
			LogStaticWrapper.getLog().d("AbstrackPosLink End:isProcessing=" + isProcessing);

			// do some clean...
			afterProcessTrans();

			LogStaticWrapper.getLog().v("ProcessTrans End...");
		}
	}

	public static boolean isProcessing() {
		return isProcessing;
	}

	private int packRequest() {
		// pack payment request
		if (PaymentRequest != null) {
			ArrayList<String> requestList = new ArrayList<String>();
			int ret = PaymentPacker.packPayment(PaymentRequest, requestList);
			this.requestList = requestList;
			m_transResult.Msg = "PACK ERROR " + ret;
			m_ProcessType = ProcessType.PAYMENT;
			if (ret < 0) LogStaticWrapper.getLog().e("Pack paymentrequest error =" + ret);
			return ret;
		}
		// pack manage request
		else if (ManageRequest != null) {
			ArrayList<String> requestList = new ArrayList<String>();
			int ret = RequestPacker.packRequest(ManageRequest, requestList);
			if(ret == -996){
				m_transResult.Msg = "READ ERROR";
			}else{
				m_transResult.Msg = "PACK ERROR " + ret;
			}
			this.requestList = requestList;
			m_ProcessType = ProcessType.MANAGE;
			if (ret < 0) LogStaticWrapper.getLog().e("Pack ManageRequest error =" + ret);
			return ret;
		}
		// pack batch request
		else if (BatchRequest != null) {
			ArrayList<String> requestList = new ArrayList<String>();
			int ret = BatchRequestPacker.pack(BatchRequest, requestList);
			this.requestList = requestList;
			m_transResult.Msg = "PACK ERROR " + ret;
			m_ProcessType = ProcessType.BATCH;
			if (ret < 0) LogStaticWrapper.getLog().e("Pack batchrequest error =" + ret);
			return ret;
		}
		// pack report request
		else if (ReportRequest != null) {
			ArrayList<String> requestList = new ArrayList<String>();
			int ret = ReportPacker.packReport(ReportRequest, requestList);
			this.requestList = requestList;
			m_transResult.Msg = "PACK ERROR " + ret;
			m_ProcessType = ProcessType.REPORT;
			if (ret < 0) LogStaticWrapper.getLog().e("Pack reportrequest error =" + ret);
			return ret;
		}// pack customizeForm request
		else if (CustomFormRequest != null){
			ArrayList<String> requestList = new ArrayList<String>();
			int ret = CustomFormPacker.packForm(CustomFormRequest,requestList);
			this.requestList = requestList;
			m_transResult.Msg = "PACK ERROR " + ret;
			m_ProcessType = ProcessType.CUSTOMIZE_FORM;
			if(ret < 0 ) LogStaticWrapper.getLog().e("Pack customizeFormRequest error =" + ret);
			return ret;
		}
		else {
			m_ProcessType = ProcessType.UNKNOWN;
			m_transResult.Msg = "REQUESTNOTSET ERROR";
			LogStaticWrapper.getLog().e(m_transResult.Msg);

			return -1002;
		}
	}

	/**
	 * unpack the received data
	 */
	protected void unpackTrans() {
		int unpackRet = 0;
		if (m_sResponse.length() < 3) {
			m_transResult.Msg = "UNPACK DATA LEN <3";
			LogStaticWrapper.getLog().e(m_transResult.Msg);

			return;
		}
		if (!filterResponse(m_sResponse.substring(0, 3)))
			return;

		String[] responseArray;
		if (m_sResponse.contains("\u0003")) {
			String r = m_sResponse.substring(0, m_sResponse.lastIndexOf("\u0003"));
			responseArray = r.split("\u001c");
		} else
			responseArray = m_sResponse.split("\u001c");

		int ret;
		String strRet = responseArray[0];
		String retCode = strRet.substring(1, 3);
		try
		{
			ret =  Integer.parseInt(retCode);
		}
		catch (NumberFormatException e)
		{
			Log.exceptionLog(e);
			PaymentResponse = null;
			m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
			m_transResult.Msg = "UNPACK ERROR";
			LogStaticWrapper.getLog().e(m_transResult.Msg);
			return;
		}
		if (m_ProcessType == ProcessType.PAYMENT) {
			ExtDataBuilder builder = new ExtDataBuilder();
			//can't be null
			if (PaymentRequest == null) {
				PaymentResponse = null;
				m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
				m_transResult.Msg = "INVALID REQUEST";
				LogStaticWrapper.getLog().e(m_transResult.Msg);
				return;
			}
			PaymentResponse = new PaymentResponse();
			unpackRet = builder.unpack(ret, responseArray, PaymentResponse,PaymentRequest.TenderType);
			if (unpackRet < 0){
				PaymentResponse = null;
				m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
				m_transResult.Msg = "UNPACK ERROR";
				LogStaticWrapper.getLog().e("unpack PaymentResponse Error ="+unpackRet);
				return;
			}
			try {
				String TransType = "TransType(NULL)";
				if (PaymentRequest.TransType >= 0 && PaymentRequest.TransType < POSLinkCommon.PAYMENT_TRANS_TYPES.length) {
					TransType = POSLinkCommon.PAYMENT_TRANS_TYPES[PaymentRequest.TransType];
				}
				String TenderType = "TenderType(NULL)";
				if (PaymentRequest.TenderType >= 0 && PaymentRequest.TenderType < POSLinkCommon.TENDER_TYPES.length) {
						TenderType = POSLinkCommon.TENDER_TYPES[PaymentRequest.TenderType];
				}
				if (PaymentResponse.ResultCode.compareTo("000000") == 0) {
					LogStaticWrapper.getLog().v("Payment_" + TenderType + "_" + TransType + " Success!");
				} else {
					LogStaticWrapper.getLog().e("Payment_" + TenderType + "_" + TransType + " Fail!,ResultTxt =" + PaymentResponse.ResultTxt);
				}
			} catch (Exception e1) {
				Log.exceptionLog(e1);
			}
		} else if (m_ProcessType == ProcessType.MANAGE) {
			ManageResponseUnpacker manageResponseUnpacker = new ManageResponseUnpacker();
			ManageResponse = new ManageResponse();
			unpackRet = manageResponseUnpacker.unpack(ret, responseArray, ManageResponse, appDataFolder,ManageRequest.SigSavePath);
			if (unpackRet < 0) {
				m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
				m_transResult.Msg = "UNPACK ERROR";
				ManageResponse = null;
				LogStaticWrapper.getLog().e("unpack ManageResponse Error ="+unpackRet);
				return;
			}
			try {
				String TransType = "TransType(NULL)";
				if (ManageRequest.TransType >= 1 && ManageRequest.TransType <= POSLinkCommon.MANAGE_TRANS_TYPES.length) {
					TransType = POSLinkCommon.MANAGE_TRANS_TYPES[ManageRequest.TransType - 1];
				}
				String EDCType = "EDCType(NULL)";
				if (ManageRequest.EDCType >= 0 && ManageRequest.EDCType < POSLinkCommon.TENDER_TYPES.length) {
					EDCType = POSLinkCommon.TENDER_TYPES[ManageRequest.EDCType];
				}
				if (ManageResponse.ResultCode.compareTo("000000") == 0) {
					LogStaticWrapper.getLog().v("Manage_" + TransType + "_" + EDCType + " Success!");
				} else {
					LogStaticWrapper.getLog().e("Manage_" + TransType + "_" + EDCType + " Fail!,ResultTxt =" + ManageResponse.ResultTxt);
				}
			} catch (Exception e1) {
				Log.exceptionLog(e1);
			}
		} else if (m_ProcessType == ProcessType.BATCH) {
			BatchResponseUnpacker batchResponseUnpacker = new BatchResponseUnpacker();
			BatchResponse = new BatchResponse();
			unpackRet = batchResponseUnpacker.unpack(ret, responseArray, BatchResponse);
			if ( unpackRet < 0) {
				BatchResponse = null;
				m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
				m_transResult.Msg = "UNPACK ERROR";
				LogStaticWrapper.getLog().e("unpack BatchResponse Error ="+unpackRet);
				return;
			}
			try {
				String TransType = "TransType(NULL)";
				if (BatchRequest.TransType >= 1 && BatchRequest.TransType <= POSLinkCommon.BATCH_TRANS_TYPES.length) {
					TransType = POSLinkCommon.BATCH_TRANS_TYPES[BatchRequest.TransType - 1];
				}
				String EDCType = "EDCType(NULL)";
				if (BatchRequest.EDCType >= 0 && BatchRequest.EDCType < POSLinkCommon.TENDER_TYPES.length) {
					EDCType = POSLinkCommon.TENDER_TYPES[BatchRequest.EDCType];
				}
				if (BatchResponse.ResultCode.compareTo("000000") == 0) {
					LogStaticWrapper.getLog().v("Batch_" + TransType + "_" + EDCType + " Success!");
				} else {
					LogStaticWrapper.getLog().e("Batch_" + TransType + "_" + EDCType + " Fail!,ResultTxt =" + BatchResponse.ResultTxt);
				}
			} catch (Exception e1) {
				Log.exceptionLog(e1);
			}
		} else if (m_ProcessType == ProcessType.REPORT) {
			ReportUnpacker reportUnpacker = new ReportUnpacker();
			if (ReportRequest == null) {
				m_transResult.Msg = "INVALID REQUEST";
				m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
				ReportResponse = null;
				LogStaticWrapper.getLog().e("Invalid ptr of REPORT REQUEST");
				return;
			}
			int edcType = ReportRequest.EDCType;
			ReportResponse = new ReportResponse();
			unpackRet = reportUnpacker.unpackReport(ret, responseArray, ReportResponse,edcType);
			if (unpackRet < 0) {
				ReportResponse = null;
				m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
				m_transResult.Msg = "UNPACK ERROR";
				LogStaticWrapper.getLog().e("unpack ReportResponse Error ="+unpackRet);
				return;
			}
			try {
				String TransType = "TransType(NULL)";
				if (ReportRequest.TransType >= 1 && ReportRequest.TransType <= POSLinkCommon.REPORT_TRANS_TYPES.length) {
					TransType = POSLinkCommon.REPORT_TRANS_TYPES[ReportRequest.TransType - 1];
				}
				String EDCType = "EDCType(NULL)";
				if (ReportRequest.EDCType >= 0 && ReportRequest.EDCType < POSLinkCommon.EDC_TYPES.length) {
					EDCType = POSLinkCommon.EDC_TYPES[ReportRequest.EDCType];
				}
				String CardType = "CardType(NULL)";
				if (ReportRequest.CardType >= 1 && ReportRequest.CardType <= POSLinkCommon.CARD_TYPES.length) {
					CardType = POSLinkCommon.CARD_TYPES[ReportRequest.CardType - 1];
				}
				String PaymentType = "PaymentType(NULL)";
				if (ReportRequest.PaymentType >= 1 && ReportRequest.PaymentType <= POSLinkCommon.PAYMENT_TRANS_TYPES.length) {
					PaymentType = POSLinkCommon.PAYMENT_TRANS_TYPES[ReportRequest.PaymentType];
				}
				if (ReportResponse.ResultCode.compareTo("000000") == 0) {
					LogStaticWrapper.getLog().v("Report_" + TransType + "_" + EDCType + "_" + CardType + "_" + PaymentType + " Success!");
				} else {
					LogStaticWrapper.getLog().e("Report_" + TransType + "_" + EDCType + "_" +  CardType + "_" + PaymentType + " Fail!,ResultTxt =" + ReportResponse.ResultTxt);
				}
			} catch (Exception e1) {
				Log.exceptionLog(e1);
			}
		} else if (m_ProcessType == ProcessType.CUSTOMIZE_FORM){
			CustomFormUnpacker customFormUnpack = new CustomFormUnpacker();
			if( CustomFormRequest == null){
				m_transResult.Msg = "INVALID REQUEST";
				m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
				ReportResponse = null;
				LogStaticWrapper.getLog().v("Invalid CustomFormRequest");
				return;
			}
			CustomFormResponse = new CustomFormResponse();
			unpackRet = customFormUnpack.unpackResponse(strRet,responseArray,CustomFormResponse);
			if(unpackRet<0){
				CustomFormResponse = null;
				m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
				m_transResult.Msg = "UNPACK ERROR";
				LogStaticWrapper.getLog().v("unpack CustomFormManage Error ="+unpackRet);
				return;
			}
			if("000000".equals(CustomFormResponse.ResultCode)){
				LogStaticWrapper.getLog().v("CustomFormManage Success");
			}else{
				LogStaticWrapper.getLog().v("CustomFormManage Fail, ResultTxt="+CustomFormResponse.ResultTxt);
			}
		} else {
			m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
			m_transResult.Msg = "INVALID PROCESS TYPE";
			LogStaticWrapper.getLog().e(m_transResult.Msg);

			return;
		}
		m_transResult.Code = ProcessTransResult.ProcessTransResultCode.OK;
		m_transResult.Msg = "SUCC";
	}
	
	protected boolean filterResponse(String strRet) {
		proxy = proxyFactory.create(commsetting);
		if (strRet.equals("P00") && proxy != null) {
			m_sResponse = proxy.proxyProcess(m_sResponse);
			if (m_sResponse.equals("HOST_CONNECT_ERROR") || m_sResponse.equals("POS_CONNECT_ERROR")) {
				m_transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
				m_transResult.Msg = "PROXY " + m_sResponse;

				return false;
			}
		}
		return true;
	}

	/**
	 * get the server IP
	 */
	public String getServerIP(String ip) {
		try {
			hostAddress = InetAddress.getByName(ip);
		} catch (UnknownHostException e) {
			Log.exceptionLog(e);
			hostAddress = null;
			return "";
		}
		return hostAddress.getHostAddress();
	}

	enum ProcessType {
		UNKNOWN,
		PAYMENT,
		MANAGE,
		REPORT,
		BATCH,
		CUSTOMIZE_FORM,
	}
	
	/**
	 * hook run before the timeout is read; currently does nothing
	 */
	private void prepareState() {}

	/**
	 * aspect func
	 */
	protected abstract void beforeProcessTrans();
	/**
	 * aspect func
	 */
	protected abstract void afterProcessTrans();
}
