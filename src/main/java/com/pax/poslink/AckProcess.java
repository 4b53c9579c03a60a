package com.pax.poslink;

import com.pax.poslink.network.IConnection;
import com.pax.poslink.util.ArrayUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

class AckProcess extends ProcessBase {
	private IConnection connection;

	protected AckProcess() {	}

	public AckProcess(IConnection connection) {
		this.connection = connection;
	}

	@Override
	@SneakyThrows
	public ProcessTransResult process() {

		//stage1
		initTran();

		//stage2 send msg		
		for (int i = 0; i < requestsList.size(); i++) {
			reportedStatus = -1;
			response = "";

			// 清除计时器
			setTimerTick(0);

			if (i > 0) {
				Thread.sleep(300);
			}

			int iret = connection.connect();
			if (iret < 0) {
				if (iret == -1)
					transResult.Msg = "CONNECT ERROR";
				else if (iret == -3)
					transResult.Msg = "IP FORMAT ERROR";
				else
					transResult.Msg = "CONNECT ERROR";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
						transResult.Msg);
				return transResult;
			}

			if (isTimeout()) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
						transResult.Msg);
				return transResult;
			}

			// 发送请求信息
			iret = sendAndAwaitAck(requestsList.get(i));
			if (iret < 0) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
						transResult.Msg + iret);
				return transResult;
			}

			if (isTimeout()) {
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
						transResult.Msg);
				return transResult;
			}

			// receive data after the ack
			iret = receiveFrames(timeOut);
			if (iret < 0) {
				if (iret == -2)
					transResult.Msg = "SESSION END";
				else if (iret == -3)
					transResult.Msg = "RECV DATA ERROR";
				else if (iret == -4)
					transResult.Msg = "SOCKET RECV EOT ERROR";
				else
					transResult.Msg = "RECV DATA ERROR";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
						transResult.Msg + iret);
				return transResult;
			}
			if (response.length() < 15) {
				transResult.Msg = "RECV DATA ERROR";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
						transResult.Msg);
				return transResult;
			}

			try {
				connection.close();
			} catch (Exception e) {
				// close() declares no checked exception; only an IOException is logged, the rest is passed on
				if (!(e instanceof IOException)) {
					throw e;
				}
				LogStaticWrapper.getLog().debugExceptionPrint((IOException) e);
			}
		
			cancelFlag = 0;  // reset flag for Cancel Transaction.

		}

		//stage3 set transResult

		//all trans is complete , so set all value
		transResult.Msg = "SUCC";
		return transResult;
	}


	@Override
	public void close() {
		connection.close();
	}

	/**
	 * send data and wait ack response
	 * 
	 * @param request
	 * @return 0- ack received, -1 - failure
	 */
	private int sendAndAwaitAck(String request) {
		byte[] ack = new byte[2];
		ack[0] = 0;

		if (isTimeout()) {

			m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
					transResult.Msg);
			return -1;
		}

		connection.send(request);

		// wait for the ack
		int timerTick = getTimerTick();
		while (true) {
			if(getTimerTick() - timerTick >= 90) {
				break;
			}
			if (isTimeout()) {

				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
						transResult.Msg);
				return -1;
			}
			if(connection.ready()){
				connection.receive(ack,0,1);
				break;
			}
		}
		
		m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(String.valueOf(ack[0]), 1));
		if (ack[0] != 6) {
			transResult.Msg = "RECV ACK ERROR";
			return -1;
		}
		return 0;// SUCC
	}

	/**
	 * After ack, receive data from pos port
	 * 
	 * @param timeOutSeconds
	 * @return 0- success x <0 - failure
	 */
	@SneakyThrows
	private int receiveFrames(int timeOutSeconds) {			
		byte[] buf = new byte[4096];
		// set once a frame of the response has been received and the response goes on
		boolean frameReceived = false;

		// Wait data to be received
		for (int i = 0; i < 6; i++) {
			int timerTick = getTimerTick();
			while (true) {
				if (getTimerTick() - timerTick >= timeOutSeconds / 100)
					break;

				if (isTimeout()) {
					if(frameReceived) {
						response = "";
						m_log.writeLog(0, Log._FILE_(), Log._LINE_(),
								Log._FUNC_(), transResult.Msg);
						return -1;
					} else {
						m_log.writeLog(0, Log._FILE_(), Log._LINE_(),
								Log._FUNC_(), transResult.Msg);
						return -1;
					}							
				}
				if(1 == cancelFlag) {
					StringBuffer sbCancelRequest = new StringBuffer();
					packCancelCommand(sbCancelRequest);
					connection.send(sbCancelRequest.toString());
					cancelFlag = 2;
				}
				try {
					boolean bReady = connection.ready();
					if(bReady) {
						break;
					}
					Thread.sleep(200);
				} catch (Exception e) {
					Log.exceptionLog(e);
				}									

			}
			if(i == 5){
				m_log.writeLog(0, Log._FILE_(),Log._LINE_(),Log._FUNC_(), "TIME OUT");
				return -1;
			}
			List<Byte> dataList = new ArrayList<Byte>(4096);

			//receive data
			long startTime = System.currentTimeMillis();
			try {				

				while (true) {
					
					if (isTimeout()) {
						throw new SocketTimeoutException();
					}

					int iret = connection.receive(buf, 0, buf.length);
					if (iret > 0) {
						ArrayUtil.addByteArray(dataList, buf, 0, iret);						
					}
					Thread.sleep(20);
					if(!connection.ready() && isCompleteFrame(dataList))//no data to be recv and recv complete,finished.
						break;
				}
			} catch (Exception e) {
				Log.exceptionLog(e);
				
			}

			if(dataList.size() == 0){//send NAK to reset
				connection.reset();
				connection.send(String.valueOf('\u0015'));
				break;
			}

			if(dataList.get(0) == 4) { // end of session
				if(frameReceived) {
					return 0;
				} else {
					return -2;// Session end
				}
			}

			int cntStx = ArrayUtil.countOccurrences((Byte[])dataList.subList(0, dataList.size() -1).toArray(new Byte[dataList.size() -1]), (byte) 2);
            if(cntStx >= 2) {//response has 2 STX, the latter part is dropped
                dataList = dataList.subList(0, dataList.lastIndexOf((byte) 2));
            }

			//check lrc failed, send NAK
			if(!POSLinkCommon.checkLrc(dataList)) {
				connection.reset();
				connection.send(String.valueOf('\u0015'));
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), "check lrc error,socket send NAK");
				continue;
			}

			String dataFrame = new String(ArrayUtil.byteListToArray(dataList), "iso-8859-1");			

			LogStaticWrapper.getLog().v(Log.Convert2Hex(dataFrame, 1));

			if(dataFrame.substring(3, 6).contentEquals("A35")) {
				String[] aryStr = dataFrame.substring(3, dataFrame.length() - 2).split("\u001c");
				// Check BusyIndi
				if(!aryStr[4].isEmpty()) {				
					reportedStatusFlag = Integer.parseInt(aryStr[4]);
					reportedStatus = 1;
					getTimerTick();
					i--;
					frameReceived = false;
					continue;
				}

			}
			
			if (dataFrame.startsWith("\u0002")) {

				response =  dataFrame.substring(3);
				if(response.charAt(response.length() - 2) == '\u0003') {
					response = response.substring(0, response.length() - 2);				
					connection.send(String.valueOf('\u0006'));	
					return 0;
				}
			} else if(!dataFrame.isEmpty() && dataFrame.charAt(dataFrame.length() - 2) == '\u0003') {//[etx][lrc]
                response = response + dataFrame.substring(0, dataFrame.length() - 2);
                connection.send(String.valueOf('\u0006'));
				m_log.writeLog(1, Log._FILE_(), Log._LINE_(), Log._FUNC_(), Log.Convert2Hex(String.valueOf('\u0006'), 0));
				return 0;
			} else {
				response = response + dataFrame;	                
			}
			
			frameReceived = true;

		}        
		response = "";
		return -3;
	}

	private static boolean isCompleteFrame(List<Byte> frame){	
		try {
			if (frame.contains((byte) 4) && frame.size() == 1)
				return true;
			List<Byte> fields = frame.subList(0, frame.size()-1);//not include last lrc
			if (fields.contains((byte) 2) && fields.lastIndexOf((byte) 3) == fields.size() -1) {
				return POSLinkCommon.checkLrc(frame);
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
