package com.pax.poslink;

import com.pax.poslink.connection.INormalConnection;
import com.pax.poslink.util.ArrayUtil;
import com.pax.poslink.util.LogStaticWrapper;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ProcessWithCable extends ProcessBase {

    public static final int TIMEOUT_S = 800;
    public static final int TIMEOUT_L = 1000;
    public static final int TIMEOUT_WRITE = 5000;
    public static final int TIMEOUT_ERROR = -2;
    public static final String CMD_A_09 = "A09";

    private INormalConnection connection;

    public ProcessWithCable(INormalConnection connection) {
        this.connection = connection;
    }

    @Override
    public ProcessTransResult process() {
        this.initTran();
        for (int index = 0; index < this.requestsList.size(); index++) {
            this.reportedStatus = -1;
            this.response = "";
            this.setTimerTick(0);
            int openResult = this.connection.open();
            if (isError(openResult)) {

                if (openResult == -9) {
                    this.transResult.Msg = ProcessTransResult.LOADED_MULTIPLE_EXTERNAL_UART_JAR;
                } else if (openResult == -10) {
                    this.transResult.Msg = ProcessTransResult.MACHINE_NOT_SUPPORT_UART;
                } else {
                    this.transResult.Msg = ProcessTransResult.CONNECT_ERROR;
                }

                LogStaticWrapper.getLog().v("Connect Error");
                this.transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
                return this.transResult;
            }
            if (abortIfTimedOut()) {
                return this.transResult;
            }
            if (isError(this.sendRequest(this.requestsList.get(index)))) {
                LogStaticWrapper.getLog().v("Process Trans Send Error");
                return this.transResult;
            }
            if (abortIfTimedOut()) {
                return this.transResult;
            }
            StringBuilder message = new StringBuilder();
            int ret = this.receiveResponse(message, this.timeOut);
            this.response = message.toString();
            if (ret < 0) {
                if (ret == -2) {
                    this.transResult.Msg = ProcessTransResult.SESSION_END;
                } else if (ret == -3) {
                    this.transResult.Msg = ProcessTransResult.RECV_DATA_ERROR;
                } else if (ret == -4) {
                    this.transResult.Msg = ProcessTransResult.RECV_EOT_ERROR;
                } else {
                    this.transResult.Msg = ProcessTransResult.RECV_DATA_ERROR;
                }
                m_log.writeLog(0, Log._FILE_(), Log._LINE_(), Log._FUNC_(), this.transResult.Msg + ret);
                return this.transResult;
            }
            if (this.response.length() < 15) {
                this.transResult.Msg = ProcessTransResult.RECV_DATA_ERROR;
                LogStaticWrapper.getLog().v(this.transResult.Msg);
                return this.transResult;
            }
            this.cancelFlag = 0;
        }
        this.transResult.Code = ProcessTransResult.ProcessTransResultCode.OK;
        this.transResult.Msg = ProcessTransResult.SUCC;
        return this.transResult;
    }

    @Override
    public void close() {
        if (null != this.connection) {
            this.connection.close();
        }
    }

    private static boolean isError(int ret) {
        return ret < 0;
    }

    private int sendRequest(String request) {
        final int sendUnti = 255;
        if (request.length() > sendUnti) {
            this.connection.reset();
            int size = request.length() / sendUnti;
            if (request.length() % sendUnti != 0) {
                size++;
            }
            int i;
            for (i = 0; i < 3; i++) {
                int begin = 0;
                for (int j = 0; j < size; j++) {
                    String message;
                    if (j == size - 1) {
                        message = request.substring(begin);
                    } else {
                        message = request.substring(begin, begin + sendUnti);
                    }
                    if (isTimeout()) {
                        LogStaticWrapper.getLog().v(this.transResult.Msg);
                        return -1;
                    }
                    if (this.connection.syncWrite(message, TIMEOUT_WRITE) < 0) {
                        this.transResult.Msg = ProcessTransResult.SEND_DATA_ERROR;
                        this.transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
                        LogStaticWrapper.getLog().v(this.transResult.Msg);
                        return -2;
                    }
                    begin += sendUnti;
                }
                LogStaticWrapper.getLog().v(Log.Convert2Hex(request, 0));
                byte[] ACK = new byte[2];
                long ttmo = System.currentTimeMillis();
                while (true) {
                    if (isTimeout()) {
                        LogStaticWrapper.getLog().v(this.transResult.Msg);
                        return -1;
                    }
                    if (1 == this.connection.syncRead(ACK, 1, TIMEOUT_L)) {
                        break;
                    }
                    if (this.isTimeout(ttmo, TIMEOUT_L * 4)) {
                        break;
                    }
                }
                LogStaticWrapper.getLog().v(Log.convert2Hex(ACK, 0, 1, 1));
                // 0x06 = ACK
                if (ACK[0] == 6) {
                    return 0;
                }
            }
            if (3 == i) {
                this.transResult.Msg = ProcessTransResult.SEND_DATA_ERROR;
                this.transResult.Code = ProcessTransResult.ProcessTransResultCode.ERROR;
                LogStaticWrapper.getLog().v(this.transResult.Msg);
                return -3;
            }
            return 0;
        } else {
            return sendShortRequest(request);
        }
    }

    private int sendShortRequest(String request) {
        byte[] ack = new byte[2];
        for (int j = 0; j < 1; j++) {
            ack[0] = 0;
            if (isTimeout()) {
                LogStaticWrapper.getLog().v(this.transResult.Msg);
                return -1;
            }
            this.connection.reset();
            int ret = this.connection.syncWrite(request, TIMEOUT_WRITE);
            if (ret < 0) {
                this.transResult.Msg = ProcessTransResult.SEND_DATA_ERROR_RET + ret;
                LogStaticWrapper.getLog().v(this.transResult.Msg);
                return ret;
            }
            LogStaticWrapper.getLog().v(Log.Convert2Hex(request, 0));
            long ttmo = System.currentTimeMillis();
            while (true) {
                if (isTimeout()) {
                    LogStaticWrapper.getLog().v(this.transResult.Msg);
                    return -1;
                }
                if (1 == this.connection.syncRead(ack, 1, TIMEOUT_S)) {
                    break;
                }
                if (this.isTimeout(ttmo, TIMEOUT_S * 10)) {
                    break;
                }
            }
            LogStaticWrapper.getLog().v(Log.convert2Hex(ack, 0, 1, 1));
            if (ack[0] == 6) {
                return 0;
            }
        }
        this.transResult.Msg = ProcessTransResult.RECV_ACK_ERROR;
        return -1;
    }

    private int receiveResponse(StringBuilder response, int timeOut) {
        final int maxRecv = 5120;
        int[] len = new int[2];
        byte[] recvBuffer = new byte[maxRecv];
        len[0] = maxRecv;

        int iResult = this.recvFrameByTimeout(recvBuffer, len, timeOut);

        String[] recvStrings = new String(recvBuffer, StandardCharsets.ISO_8859_1).split("\u001c");
        int maxLen = 10240;
        if (recvStrings.length > 5 && recvStrings[1].equals(CMD_A_09)) {
            // the buffers grow as further frames arrive
            try {
                maxLen = Math.min(Math.max(Integer.parseInt(recvStrings[5].trim()), maxRecv), maxLen);
            } catch (NumberFormatException e) {
                LogStaticWrapper.getLog().v(ProcessTransResult.RECV_DATA_ERROR);
            }
        }
        maxLen += 100;
        byte[] recvMessage = new byte[maxLen];
        byte[] desttmp = new byte[maxLen];
        if (iResult < 0) {
            if (iResult == -1) {
                this.transResult.Msg = ProcessTransResult.RECV_DATA_ERROR;
                return iResult;
            } else if (iResult == TIMEOUT_ERROR) {
                this.transResult.Msg = ProcessTransResult.TIME_OUT;
                LogStaticWrapper.getLog().v(this.transResult.Msg);
                return -2;
            } else {
                this.transResult.Msg = ProcessTransResult.TIME_OUT;
                LogStaticWrapper.getLog().v(this.transResult.Msg);
                return iResult;
            }
        }

        int rev = 0;
        byte[] buf = new byte[2];
        int i = 0;
        while (i < 5) {
            if (isTimeout()) {
                this.transResult.Msg = ProcessTransResult.RECV_EOT_ERROR;
                LogStaticWrapper.getLog().v(this.transResult.Msg);
                return -4;
            }
            if (this.connection.syncRead(buf, 1, TIMEOUT_L) <= 0) {
                i++;
                this.connection.reset();
                this.connection.syncWrite(String.valueOf('\u0006'), TIMEOUT_WRITE);
                continue;
            }
            if (buf[0] != 4) {
                // STX: another frame of a multi-frame response follows
                if (buf[0] == 2) {
                    if (recvBuffer[0] == 49) {
                        desttmp = ensureCapacity(desttmp, rev + len[0] - 3);
                        System.arraycopy(recvBuffer, 2, desttmp, rev, len[0] - 3);
                        rev = rev + len[0] - 3;
                        len[0] = maxRecv;
                        Arrays.fill(recvBuffer, 0, maxRecv, (byte) 0);
                        int iResult2 = this.recvFrameByTick(recvBuffer, len, timeOut);
                        if (0 == iResult2) {
                            i = 0;
                            continue;
                        } else if (-1 == iResult2) {
                            return -1;
                        } else {
                            return -3;
                        }
                    } else {
                        return -1;
                    }
                }
                i++;
                this.connection.reset();
                this.connection.syncWrite(String.valueOf('\u0015'), TIMEOUT_WRITE);
                continue;
            }
            // EOT: the response is complete
            LogStaticWrapper.getLog().v(Log.convert2Hex(buf, 0, 1, 1));
            if (rev == 0) {
                Arrays.fill(desttmp, 0, maxRecv, (byte) 0);
                System.arraycopy(recvBuffer, 2, desttmp, 0, len[0] - 3);
                Arrays.fill(recvBuffer, (byte) 0);
                System.arraycopy(desttmp, 0, recvMessage, 0, len[0] - 3);
                recvMessage[len[0] - 3] = 3;
                len[0] -= 2;
            } else {
                desttmp = ensureCapacity(desttmp, rev + len[0] - 2);
                System.arraycopy(recvBuffer, 2, desttmp, rev, len[0] - 3);
                rev = rev + len[0] - 3;
                desttmp[rev] = 3;
                Arrays.fill(recvBuffer, 0, maxRecv, (byte) 0);
                rev++;
                recvMessage = ensureCapacity(recvMessage, rev + 1);
                System.arraycopy(desttmp, 0, recvMessage, 0, rev);
                len[0] = rev;
            }
            i = 0;
            break;
        }

        if (5 == i) {
            return -3;
        } else {
            ///Copy the response data
            String recvString = new String(recvMessage, StandardCharsets.ISO_8859_1);
            recvString = recvString.substring(0, recvString.indexOf(0) - 1);
            response.append(recvString);
            return 0;
        }
    }

    private int recvFrameByTimeout(byte[] buf, int[] bufLen, int timeout)
	{
		int iRet = 0;
		int eotLrc = 0;
		int etxLrc = 0;
		int recvLen = 0;
		byte[] rspMsg = new byte[10240];
		byte[] tmpBuffer = new byte[2];
		// 0x06 = ACK, 0x15 = NAK
		int ackCode = 0;
		int maxLen = bufLen[0];
		int tryCount = 0;
		int maxResends = 3;
		String split = String.valueOf('\u001c');
		String recvString = null;
		String[] recvStrings = null;

        long ttmo = System.currentTimeMillis();

		Arrays.fill(rspMsg, 0, 10240, (byte)0);

		resend:
		while (true) {
			eotLrc = 0;
			etxLrc = 0;
			recvLen = 0;
			ackCode = 0;
			while (tryCount++ < maxResends) {
				while (!isTimeout(ttmo, timeOut)) {
					if (isTimeout()) {
						bufLen[0] = 0;
						LogStaticWrapper.getLog().v(this.transResult.Msg);
						return -2;
					} else {
						LogStaticWrapper.getLog().d("ProcessUsb recvByETX cancelFlag:" + this.cancelFlag);
						//发送取消命令
						if (1 == cancelFlag && ArrayUtil.isArrayClean(rspMsg)) {
							StringBuffer cancelMsg = new StringBuffer();
							this.packCancelCommand(cancelMsg);
							this.connection.reset();
							if (this.connection.syncWrite(cancelMsg.toString(), TIMEOUT_WRITE) < 0) {
								this.transResult.Msg = ProcessTransResult.SEND_CANCEL_CMD_ERROR;
								LogStaticWrapper.getLog().v(this.transResult.Msg);
								return -1;///cancel failure
							}
							cancelFlag = 2;
							LogStaticWrapper.getLog().v(Log.Convert2Hex(cancelMsg.toString(), 0));
						}
						Arrays.fill(tmpBuffer, 0, 2, (byte) 0);
						iRet = this.connection.syncRead(tmpBuffer, 1, TIMEOUT_S);
						LogStaticWrapper.getLog().d("ProcessUsb recvByETX iRet:" + iRet);
						switch (iRet) {
							case 1:
								if (recvLen == 0) {
									if (tmpBuffer[0] == 4) {
										LogStaticWrapper.getLog().v(Log.convert2Hex(tmpBuffer, 0, 1, 1));
										continue;
									}
									if (tmpBuffer[0] != 2) {
										continue;
									}
								} else {
									if (etxLrc == 1) {
										eotLrc = 1;
									}
									if (tmpBuffer[0] == 3) {
										etxLrc = 1;
									}
								}
								rspMsg[recvLen++] = tmpBuffer[0];
								break;
							case 0:
								break;
							case -2:
								continue;
							default:
								return -1;
						}
						if (maxLen == recvLen) {
							LogStaticWrapper.getLog().v("Recv size beyond Max size 4096 bytes");
							ackCode = 21;
						}
						if (ackCode != 0 || eotLrc != 0) {
							if (eotLrc != 0) {
								LogStaticWrapper.getLog().v(Log.convert2Hex(rspMsg, 0, recvLen, 1));
								if (rspMsg[recvLen - 1] != POSLinkCommon.lrc(rspMsg, 1, recvLen - 2)) {
									this.transResult.Msg = ProcessTransResult.LRC_VERIFY_ERROR;
									LogStaticWrapper.getLog().v(this.transResult.Msg);
									ackCode = 21;
								} else {
									recvString = new String(rspMsg, StandardCharsets.ISO_8859_1);
									//Get Reported Status
									recvString = recvString.substring(1, recvLen - 1);
									if (recvString.substring(2, 5).contentEquals("A35"))
									{
										recvStrings = recvString.substring(2, recvString.length() - 1).split(split);
										if (!recvStrings[4].isEmpty()) {
											this.reportedStatusFlag = Integer.parseInt(recvStrings[4]);
											this.reportedStatus = 1;

											Arrays.fill(rspMsg, 0, 10240, (byte) 0);
											//continue recv data
											ttmo = System.currentTimeMillis();////refresh time
											eotLrc = 0;
											etxLrc = 0;
											recvLen = 0;
											ackCode = 0;
											continue;
										}
									}
									ackCode = 6;
								}
							}
							recvString = String.valueOf((char) ackCode);
							LogStaticWrapper.getLog().v(Log.Convert2Hex(recvString, 0));
							this.connection.reset();
							iRet = this.connection.syncWrite(recvString, TIMEOUT_WRITE);
							if (iRet < 0) {
								this.transResult.Msg = ProcessTransResult.SEND_DATA_ERROR_RET + iRet;
								LogStaticWrapper.getLog().v(this.transResult.Msg);
								return -1;
							}
							if (ackCode == 6) {
								bufLen[0] = recvLen - 2;
								Arrays.fill(buf, 0, bufLen[0] + 1, (byte) 0);
								System.arraycopy(rspMsg, 1, buf, 0, bufLen[0]);
								return 0;
							}
							Arrays.fill(buf, (byte) 0);
							continue resend;
						}
					}
				}
			}
			bufLen[0] = 0;
			this.transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
			this.transResult.Msg = ProcessTransResult.TIME_OUT;
			LogStaticWrapper.getLog().v(this.transResult.Msg);
			return -3;
		}
	}

	private int recvFrameByTick(byte[] buf, int[] bufLen, int timeout) {
		int iRet = 0;
		int eotLrc = 0;
		int etxLrc = 0;
		int recvLen = 0;
		byte[] rspMsg = new byte[20480];
		byte[] tmpBuffer = new byte[2];
		int ackCode = 0;
		int maxLen = bufLen[0];
		int tryCount = 0;
		int maxResends = 3;
		String split = String.valueOf('\u001c');
		String recvString = null;
		String[] recvStrings = null;
		int startTick = this.getTimerTick();

		Arrays.fill(rspMsg, 0, 20480, (byte) 0);

		resend:
		while (true) {
			eotLrc = 0;
			etxLrc = 0;
			recvLen = 0;
			ackCode = 0;
			while (tryCount++ < maxResends) {
				while (this.getTimerTick() - startTick < timeout / 100) {
					if (isTimeout()) {
						bufLen[0] = 0;
						LogStaticWrapper.getLog().v(this.transResult.Msg);
						return -2;
					}
					Arrays.fill(tmpBuffer, 0, 2, (byte) 0);
					iRet = this.connection.syncRead(tmpBuffer, 1, TIMEOUT_S);
					switch (iRet) {
						case 1:
							if (recvLen == 0) {
								if (tmpBuffer[0] == 2) {
									continue;
								}
							}
							if (etxLrc == 1) {
								eotLrc = 1;
							}
							if (tmpBuffer[0] == 3) {
								etxLrc = 1;
							}
							rspMsg[recvLen++] = tmpBuffer[0];
							break;
						case 0:
							break;
						default:
							LogStaticWrapper.getLog().v("Recv error");
							return -1;
					}

					if (maxLen == recvLen) {
						LogStaticWrapper.getLog().v("Recv size beyond Max size");
						ackCode = 21;
					}
					if (ackCode != 0 || eotLrc != 0) {
						if (eotLrc != 0) {
							LogStaticWrapper.getLog().v(Log.convert2Hex("[02]", rspMsg, 0, recvLen, 1));
							if (rspMsg[recvLen - 1] != POSLinkCommon.lrc(rspMsg, 0, recvLen - 1)) {
								this.transResult.Msg = ProcessTransResult.LRC_VERIFY_ERROR;
								LogStaticWrapper.getLog().v(this.transResult.Msg);
								ackCode = 21;
							} else {
								recvString = new String(rspMsg, StandardCharsets.ISO_8859_1);
								//Get Reported Status
								recvString = recvString.substring(0, recvLen - 1);
								if (recvString.substring(2, 5).contentEquals("A35"))
								{
									recvStrings = recvString.substring(2, recvString.length() - 1).split(split);
									if (!recvStrings[4].isEmpty()) {
										this.reportedStatus = Integer.parseInt(recvStrings[4]);

										Arrays.fill(rspMsg, 0, 20480, (byte) 0);
										//continue recv data
										startTick = this.getTimerTick();////refresh time tick
										eotLrc = 0;
										etxLrc = 0;
										recvLen = 0;
										ackCode = 0;
										continue;
									}
								}
								ackCode = 6;
							}
						}
						//SendACK
						this.connection.reset();
						byte[] ackMsg = {(byte) ackCode};
						recvString = new String(ackMsg, StandardCharsets.ISO_8859_1);
						iRet = this.connection.syncWrite(recvString, TIMEOUT_WRITE);
						LogStaticWrapper.getLog().v(Log.convert2Hex(ackMsg, 0, 1, 0));
						if (iRet < 0) {
							this.transResult.Msg = ProcessTransResult.SEND_DATA_ERROR;
							LogStaticWrapper.getLog().v(this.transResult.Msg);
							return -1;
						}
						if (ackCode == 6) {
							bufLen[0] = recvLen - 1;
							Arrays.fill(buf, 0, bufLen[0] + 1, (byte) 0);
							System.arraycopy(rspMsg, 0, buf, 0, bufLen[0]);
							return 0;
						}
						Arrays.fill(buf, (byte) 0);
						continue resend;
					}
				}
			}
			bufLen[0] = 0;
			this.transResult.Code = ProcessTransResult.ProcessTransResultCode.TimeOut;
			this.transResult.Msg = ProcessTransResult.TIME_OUT;
			LogStaticWrapper.getLog().v(this.transResult.Msg);
			return -3;
		}
	}

    private static byte[] ensureCapacity(byte[] buffer, int required) {
        if (required <= buffer.length) {
            return buffer;
        }
        return Arrays.copyOf(buffer, Math.max(required, buffer.length * 2));
    }

    private boolean abortIfTimedOut() {
        if (isTimeout()) {
            LogStaticWrapper.getLog().v("Process Trans time out");
            return true;
        }
        return false;
    }
}
