package com.pax.poslink;

import com.pax.poslink.network.IConnection;
import com.pax.poslink.util.LogStaticWrapper;

import java.net.SocketTimeoutException;

class DirectProcess extends ProcessBase {
	private IConnection connection;

	protected DirectProcess() {	}

	public DirectProcess(IConnection connection) {
		this.connection = connection;
	}

	@Override
	public ProcessTransResult process() {

		//stage1
		initTran();

		//stage2 send msg		
		for (int i = 0; i < requestsList.size(); i++) {
			reportedStatus = -1;
			response = "";

			// 清除计时器
			setTimerTick(0);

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
			iret = sendRequest(requestsList.get(i), timeOut);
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

			// receive the response data
			iret = receiveResponse(timeOut);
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
	 * send data
	 * 
	 * @param request
	 * @param timeOutSeconds
	 * @return 0- success, -1 - timeout
	 */
	private int sendRequest(String request, int timeOutSeconds) {
		if (isTimeout()) {

			m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
					transResult.Msg);
			return -1;
		}

		connection.send(request);
		return 0;
	}

	/**
	 * Receive the response from pos port and extract its body
	 * 
	 * @param timeOutSeconds
	 * @return 0- success x <0 - failure
	 */
	private int receiveResponse(int timeOutSeconds) {
		byte[] buf = new byte[1024];
		StringBuilder loc = new StringBuilder();

		// Wait data to be received
		for (int i = 0; i < 6; i++) {
			int timerTick = getTimerTick() ;
			while (true) {
				if (getTimerTick() - timerTick >= timeOutSeconds / 100)
					break;

				if (isTimeout()) {
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(),
							Log._FUNC_(), transResult.Msg);
					return -1;
				}
				if(1 == cancelFlag) {
					StringBuffer sbCancelRequest = new StringBuffer();
					packCancelCommand(sbCancelRequest);
					connection.send(sbCancelRequest.toString());
					cancelFlag = 2;
				}
				try {
					boolean blen = connection.ready();
					if(blen){
						break;
					}
					Thread.sleep(200);
				} catch (Exception e) {
					Log.exceptionLog(e);
				}
			}

			//receive data	
			try {
				while (true) {
					if (isTimeout()) {
						throw new SocketTimeoutException();
					}

					int iret = connection.receive(buf, 0, buf.length);
					if (iret > 0){
						loc.append(new String(buf,0,iret,"iso-8859-1"));
					}
					Thread.sleep(40);

					if(!connection.ready() && isCompleteFrame(loc))//no data to be recv and recv complete,finished.
						break;
				}
			} catch (Exception e) {
				Log.exceptionLog(e);
				if (!isCompleteFrame(loc)) {
					transResult.Msg = "RECV DATA ERROR";
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
							transResult.Msg);
					return -3;
				}
			}

			LogStaticWrapper.getLog().v(Log.Convert2Hex(loc.toString(), 1));

			if (loc.length() <= 0) {
				transResult.Msg = "BAD REQEUST";
				m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
						transResult.Msg);
				return -3;
			} else {
				String tmp = new String(loc.toString());
				int begin = tmp.indexOf(" ");
				if (begin > 0) {
					String status = tmp.substring(begin + 1, begin + 4);
					if (!status.equals("200")) {
						// HTTP status is not OK
						transResult.Msg = "BAD REQEUST";
						m_log.writeLog(0, Log._FILE_(), Log._LINE_(),
								Log._FUNC_(), transResult.Msg);
						return -3;
					}
				} else {
					transResult.Msg = "BAD REQEUST";
					m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(),
							transResult.Msg);
					return -3;
				}

				// 生成字符串数据段
				int last = tmp.lastIndexOf("\r\n\r\n");
				loc = new StringBuilder(tmp.substring(last + 4));
			}

			// Check BusyIndi
			String data = loc.substring(3, loc.length() - 2);
			String[] aryStr = data.split("\u001C");
			if ("A35".equals(aryStr[0])) {
				reportedStatusFlag = Integer.parseInt(aryStr[4]);
				reportedStatus = 1;
				response = "";
			} else {
				response = data;
				return 0;
			}

		}

		return -3;
	}
	private static boolean isCompleteFrame(StringBuilder frame){	
		try {
			String fields = frame.substring(frame.indexOf("\r\n\r\n"));
			fields = fields.substring(0, fields.length() - 1);	
			return (fields.contains("\u0002") && fields.lastIndexOf("\u0003") == fields.length() - 1) ;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
