package com.pg.client.connection;

import common.Message;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import messages.Logout;
import messages.Ping;

/**
 * This class is responsible for
 * a) Making the connection 
 * b) Sending and receiving messages through the socket.
 * c) Analyzing networkconnections and notifying the disconnected or reconnected events.
 *
 */
public class ConnectionHandler implements Runnable,
		ConnectionState {

	public static final int CONNECTION_VERY_GOOD = 1;
	public static final int CONNECTION_GOOD = 2;
	public static final int CONNECTION_BAD = 3;
	public static final int NO_CONNECTION = -1;

	private int heartBeatsMissed;
	private boolean notifyOnHandshake;

	private long pingSentAt;

	//pinging thread
	private Object pinger;

	//stores the current status of the connection
	private int currentStatus = CONNECTION_GOOD;
	private long veryGoodConnection = 0L;
	private long goodConnection = 1L;
	private long badConnection = 5L;

	private boolean isConnectionReleased = false;

	//the domain to which this connection belongs
	private int domain = -1;
	//reference to the connectionManager which creates the ConnectionHandler
	private ConnectionManager connectionManager = null;

	//the port the Server socket listens on by default.
	private int defaultPort = 2147;

	//the host of the server 'this' connectionHandler connects to.
	private String myServerHost = null;
	//the port of the server 'this' connectionHandler connects to.
	private int myServerPort = -1;

	//the socket object 
	private SecureSocket mySocket = null;

	//flag indicates whether the ConnectionHandler should keep working or not.
	private boolean keepWorking = true;

	//flag indicates whether the socket is connected or not. 
	private boolean connected = false;

	//reader thread
	private Thread reader = null;

	//Container which stores the messages to be sent
	private MessagesContainerQueue msgsToSend = null;
	private PacketSender packetSender = null;

	//thread to manage the connection
	private Reconnector reconnector = null;

	//the port to which the connection has been established
	private int connectedPort = defaultPort;

	//the period of time after which an attempt to connect will be assumed as a failed attempt and the failure will be notified
	private long notifyConnectFailureAt = 120000l;

	//the port on which the webserver of the box is running
	private int webPort = 80;

	//exception caught while attempting to connect to a socket
	private Exception connectException = null;

	//flag indicating whether the connections has been done after a login request sent to the server. 
	private boolean initialConnectionDone = false;

	//id of this connection
	private int connId;

	//the period of time after which an attempt to connect on the current port will be assumed as a failed attempt and the other port will be used
	private long connectionTimeout = 15000l;

	private int alternatePort;

	//flag indicating whether the connection to the given host/port has failed at least once or not.
	private boolean firstConnectionFailed = false;

	//flag indicating whether the connectionHandler will connect when given a command to connect.
	private boolean resume = true;

	//flag indicating whether the connectionHandler has been running fine or not.
	private boolean inNetworkDisconnectState = false;

	private ConnectionHandlerContext context;

	/**
	 * 
	 * @param connectionManager Reference to the connectionManager
	 * @param host Host name of the server
	 * @param port port of the server
	 * @param altPort alternate port of the server
	 * @param connectionTimeOut the time after which the connection fails.
	 * @param webPortP port on which the box web server is running
	 * @param connectionId id of the connection From ConnectionManager's ConnectionDetails Vector
	 * @param domain domain of this connection
	 * @throws IOException
	 */
	public ConnectionHandler(ConnectionManager connectionManager, String host,
			int port, int altPort, long connectionTimeOut, int webPortP,
			int connectionId, int domain, ConnectionHandlerContext context)
					throws IOException {
		this.context = context;

		connId = connectionId;
		this.domain = domain;

		msgsToSend = new MessagesContainerQueue();

		//translate the given host to its IP.
		myServerHost = getIPForHost(host, connectionManager.doNotResolveIPForHost);
		myServerPort = port;
		alternatePort = altPort;
		webPort = webPortP;
		this.connectionManager = connectionManager;
		connectionTimeout = connectionTimeOut;

		//Attempt to connect to the host 
		// when the connection cannot be created, throw an IOException
		if (!connect(this.myServerHost, myServerPort, alternatePort)) {
			throw new IOException("Connection not available");
		}

		reader = new Thread(this);
		reader.setName("CONNECTIONHANDLER_READER");
		reader.start();

		packetSender = new PacketSender();
		packetSender.start();

		reconnector = new Reconnector();

		// These thresholds are read only after the reader and sender threads have started; until
		// then the field defaults 0, 1 and 5 apply.
		goodConnection = ConnectionManager.getGoodConnection();
		badConnection = ConnectionManager.getBadConnection();
		veryGoodConnection = ConnectionManager.getVeryGoodConnection();
	}

	/**
	 * attempts to reconnect to the same host
	 * @return
	 */
	private boolean attemptReconnect() {
		//just to make sure that the connection is actually closed. Usally the socket exception would have already called this.
		disConnect();

		//if the resume flag is set to false wait until it is not set to true.
		//This is to permit cancelling of any reconnect attempts from outside
		//the connection handler.
		while (!resume) {

		}
		//attempt to connect.
		connect(this.myServerHost, connectedPort, alternatePort);

		//at this moment cancel all of the messages pending. The attempt to reconnect
		//is because of socket failure or because of a stale connection. Most probably
		//the data to be sent on a stale connection may have become useless now as the 
		//channel has gone dead.
		msgsToSend.clear();

		//return whether we could connect or not
		return connected;
	}

	/**
	 * Attempt to make the connection to the host and port.
	 * First try the original Port, and if it fails after a given amount
	 * of time try the alternate port
	 * @param serverIp Server host name
	 * @param port port of the server
	 * @param altPort alternate port of the server
	 * @return
	 */
	private boolean connect(String serverIp, int port, int altPort) {
		if (!keepWorking) {
			return false;
		}

		int connectingPort;
		// The monitor is held for the whole retry loop, but the wait() calls below release it, so
		// write(), run() and doShutDown() can get in between attempts.
		synchronized (this) {
			if (connected) {
				return true;
			}

			connectingPort = port;

			//domain 2 always connects on port 443
			if (domain == 2) {
				// This only sets the first port tried; the toggle below can still move a domain-2
				// connection to altPort and then to port.
				connectingPort = 443;
			}

			long connectAttemptStartTime = System.currentTimeMillis();
			int connectTries = 3;
			long lastPortSwitchTime = connectAttemptStartTime;

			//keeps trying to establish the connection until it is connected
			//or the disconnect has been called; domains other than 0 get a limited number of tries.
			while (!connected && keepWorking
					&& !Thread.interrupted()
					&& ((domain == 0)
							|| connectTries > 0)) {
				// A try is counted before the resume check, so while resume is false a non-zero
				// domain uses up its tries without attempting or waiting.
				connectTries--;
				if (!resume) {
					continue;
				}

				//send the network dis connected status
				if (inNetworkDisconnectState) {
					sendConnectionStatus(NO_CONNECTION);
				}

				try {
					mySocket = new SecureSocket(serverIp, connectingPort);
					// Once a first connection has ever succeeded, a new socket counts as connected
					// even if it reports closed.
					if (!mySocket.isClosed() || initialConnectionDone) {
						connected = true;
						heartBeatsMissed = 0;
						initialConnectionDone = true;
						connectedPort = connectingPort;
						// Wakes the reader thread in run() and any writer blocked in write()
						// waiting for connected.
						notifyAll();
						if (firstConnectionFailed) {
						}
					} else {
						throw new IOException();
					}
				} catch (IOException ioe) {

					if (!initialConnectionDone) {
						firstConnectionFailed = true;
					}

					if (isIpAvaliable()) {
						if (initialConnectionDone) {
						}
					}

					//in case this socket is already open
					if (mySocket != null) {
						try {
							PGConnector.appendToDelegateLog(
									"CH.close() domain:" + domain + " connId:"
											+ connId + this, PGConnector.ERROR_LOG_LEVEL);
							mySocket.close();
						} catch (IOException cex) {
							// do nothing.
						}
					}

					long currentTime = System.currentTimeMillis();
					//if the reconnect has not happened in certain number of minutes, notify the failure
					if (currentTime - connectAttemptStartTime > notifyConnectFailureAt) {
						notifyConnectFailed();

						//reset the start time
						connectAttemptStartTime = currentTime;
					}

					// Ports are toggled only before the first success and only when altPort is
					// non-zero. With 15000 ms and 5000 ms waits, elapsed goes 5000, 10000, 15000,
					// 20000, so the switch comes on about the fourth failure, since the test is
					// strictly greater.
					if (currentTime - lastPortSwitchTime > connectionTimeout) {
						//if the connection has not been done once then we should retry with the alternate ports.
						if (!initialConnectionDone && 0 != altPort) {
							//toggle the port we are trying to connect.
							if (connectingPort == altPort) {
								connectingPort = port;
							} else {
								connectingPort = altPort;
							}
						}
						lastPortSwitchTime = currentTime;
					}

					try {
						if (inNetworkDisconnectState) {
							// Retries come every second while a disconnect is being handled and
							// every five seconds otherwise; doShutDown() cuts either wait short
							// with notifyAll().
							wait(1000);
						} else {
							wait(5000l);
						}

					} catch (InterruptedException iex) {
						break;
					}
				}
			}

			// Stores the last port tried even when the loop ended without a connection, so
			// getPort() and toString() show that port.
			myServerPort = connectingPort;
		}

		PGConnector.appendToDelegateLog(
				"Connection Established status is "
				+ connected
				+ ".For domain = "
				+ domain
				+ " with Host = "
				+ serverIp
				+ " and port =" + connectingPort,
				PGConnector.DEBUG_LOG_LEVEL);
		return connected;
	}

	/**
	 * breaks down 
	 * @param sendLogOutMessage
	 */
	private void doShutDown(boolean sendLogOutMessage) {

		PGConnector.appendToDelegateLog("CH.shutdown() domain:" + domain
				+ " connId:" + connId, PGConnector.DEBUG_LOG_LEVEL);

		// The Logout is built even when it will not be sent.
		Logout l = new Logout(connectionManager.getGameClientPeerId());
		if (sendLogOutMessage) {
			sendMessage(l);
		}

		// From here on, sendMessage() drops new messages, because it checks connected.
		connected = false;
		//first shutdown the threads which are working to make the 
		//connectionhandler work as normal.

		//shutdown the reconnector. 
		if (reconnector != null) {
			reconnector.shutDown();
		}

		// first stop the packet sender thread.
		if (packetSender != null) {
			packetSender.shutDown();
		}

		try {
			// packetSender is always set when the constructor returns, and shutDown() interrupts
			// it, so a sender blocked in getFirst() ends and this join returns.
			packetSender.join();
		} catch (InterruptedException e) {
			PGConnector.appendToDelegateLog("Exception while shutting down the connectionHandler", e);
		}

		if (pinger != null) {
			((Pinger)pinger).stopPinging();
		}
		//change the flag to indicate the connection handler thats its time to stop working.
		keepWorking = false;

		//now close the socket. it should result in the reader getting the ioexception
		//but as no one else would be using the connectionHandler at this moment no more interference. 
		disConnect();
		// Releases any thread waiting on this monitor in connect(), run() or write() so it can see
		// keepWorking is false.
		synchronized (this) {
			//for taking out any thread that is paused while being connected.
			notifyAll();
		}
	}

	/**
	 * returns the IP for the give host name
	 * @param host Host name whose IP is to be calculated
	 * @param directFlag flag indicating whether the IP this method calculates is the same which is passed in case it is IP itself
	 * @return
	 */
	public static String getIPForHost(String host, boolean directFlag) {
		host = host.trim();
		// With directFlag set, the trimmed host is returned as given. On a failed lookup, the
		// trimmed name is returned and used for connecting.
		if (directFlag) {
			return host;
		}
		try {
			InetAddress inetAddr = InetAddress.getByName(host);
			if (inetAddr != null) {
				String hostAddr = inetAddr.getHostAddress();
				if (hostAddr != null && !hostAddr.trim().equals("")) {
					host = hostAddr;
				}
			}
		} catch (UnknownHostException uhex) {

			PGConnector
					.appendToDelegateLog(
							"Exception in class: ConnectionHandler, method: getIPForHost ",
							uhex);

			PGConnector.appendToDelegateLog(
					"Exception in class: ConnectionHandler, method: getIPForHost "
							+ uhex, PGConnector.ERROR_LOG_LEVEL);

		}
		return host;
	}

	/**
	 * This checks TCP connection to the same host name *with another port*. Its 
	 * strictly assumed that the actual port given would be simply failed to connect to
	 * while this other port should work if this has gone down.
	 * @return
	 */
	private boolean isIpAvaliable() {
		//use the web port, or port 80 when none is set.
		int port = webPort <= 0 ? 80 : webPort;
		try {
			Socket s = SocketConnector.connectSocket(myServerHost, port, 5);
			if (s != null) {
				try {
					s.close();
				} catch (IOException cex) {
					// do nothing.
				}
			}
		} catch (Exception eee) {
			connectException = eee;
		}
		// Only an exception counts as unavailable; a null socket from connectSocket is treated as
		// reachable. The field is cleared so the next probe starts fresh.
		if (connectException != null) {
			connectException = null;
			return false;
		}
		return true;
	}

	/**
	 * @param currentStatus
	 */
	private void notifyServerConnectFailed(int currentStatus) {
		setConnectionStatus(NO_CONNECTION);
		PGConnector.appendToDelegateLog(
				"notifyServerConnectFailed() caled: ", PGConnector.ERROR_LOG_LEVEL);
	}

	/**
	 * reads messages from the socket 
	 */
	private void read() {
		if (!keepWorking) {
			return;
		}

		Frame nextFrame = null;
		SecureSocket socket = mySocket;
		try {
			nextFrame = socket.readNextFrame();
			// Any frame received counts as a heartbeat.
			heartBeatsMissed = 0;
			try {
				// Dispatch errors are caught separately, so a bad message is logged and never
				// triggers a reconnect.
				connectionManager.dispatch(nextFrame, domain, connId);
			} catch (Exception ex) {
				PGConnector.appendToDelegateLog(
						"Exception in ConnectionHandler read ", ex);

				PGConnector.appendToDelegateLog(
						"Exception in ConnectionHandler read " + "\n" + ex,
						PGConnector.ERROR_LOG_LEVEL);
			}
		} catch (Exception ex) {
			PGConnector.appendToDelegateLog(
					"error in read " + ex + " domain:" + domain + " connId:"
							+ connId, PGConnector.ERROR_LOG_LEVEL);

			if (!connectionManager.isSSLValid()) {
				return;
			}

			// Only an IOException while still working starts a reconnect; after shutdown the
			// closed socket's exception is only logged.
			// A socket that a reconnect has already closed or replaced is no news: acting on it
			// would mark the new connection lost (or start a second reconnect) with no one reading.
			boolean current;
			synchronized (this) {
				current = connected && socket == mySocket;
			}
			if (ex instanceof IOException) {
				if (keepWorking && current) {
					handleSocketException();
				}
			}
		}
	}

	/**
	 * Sets the connection status to the given status for all the peers of this connection
	 * @param connectionStatus The status to set this handler to
	 */
	private void sendConnectionStatus(int connectionStatus) {
		// Unlike setConnectionStatus(), this always pushes the status to every peer and leaves
		// currentStatus unchanged.
		Vector<Integer> peers = context.getPeers();
		for (int index = 0; index < peers.size(); index++) {
			connectionManager.updateConnectionStatus(((Integer) peers.elementAt(
					index)).intValue(), connectionStatus);
			PGConnector.appendToDelegateLog(
					"sendConnectionStatus() caled: " + connectionStatus,
					PGConnector.ERROR_LOG_LEVEL);

		}
	}

	/**
	 * This method sets the connection status to the given value for all the servers of
	 * this connection if the current status corresponding to this connection is NOT the same as the one given.
	 * @param connStatus
	 */
	private void setConnectionStatus(int connStatus) {
		// Peers are updated only when the status really changes, so repeated calls with the same
		// value are silent.
		if (this.currentStatus != connStatus) {
			this.currentStatus = connStatus;
			Vector<Integer> peers = context.getPeers();
			for (int index = 0; index < peers.size(); index++) {
				connectionManager.updateConnectionStatus(peers.elementAt(index).intValue(), connStatus);
				PGConnector.appendToDelegateLog(
						"setConnectionStatus() caled: " + connStatus,
								PGConnector.ERROR_LOG_LEVEL);
			}
		}
	}

	/**
	 * Write the given messagecontainer to the socket. 
	 * @param msgCntnr The messagecontainer to be sent to the socket
	 * @return
	 */
	private boolean write(MessageContainer msgCntnr) {
		return write(msgCntnr.msgBytes, msgCntnr.msgClassId,
				msgCntnr.reqServerPeerId);
	}

	/**
	 * Write the given byte data to the socket.
	 * @param msgBytes Bytes to be written to the socket
	 * @param msgClassId Integer class id of the message to be written
	 * @param serverPeerId The peer id this message corresponds to.
	 * @return
	 */
	private boolean write(byte[] msgBytes, int msgClassId, int serverPeerId) {
		synchronized (this) {
			// Writers block until a connection exists; an interrupt ends the wait and drops the message.
			while (!connected) {
				try {
					wait();
				} catch (InterruptedException e) {
					PGConnector.appendToDelegateLog(
							"Exception while writing messages to the socket",
							e);
					return true;
				}
			}

		}
		if (msgBytes != null) {
			if (keepWorking) {
				Frame frm = null;
				try {
					frm = new Frame(msgBytes, msgClassId, serverPeerId);
					mySocket.writeFrame(frm);
				} catch (Exception ex) {
					// While the SSL check fails, false is returned and PacketSender keeps retrying
					// the same container.
					if (!connectionManager.isSSLValid()) {
						return false;
					}

					if (ex instanceof IOException && keepWorking) {
						PGConnector.appendToDelegateLog(
								"error in write " + ex + " domain:" + domain + " connId:" + connId, PGConnector.ERROR_LOG_LEVEL);
						PGConnector.appendToDelegateLog("error in write  domain:" + domain + " connId:" + connId, ex);
						handleSocketException();
						return false;
					} else {
						PGConnector.appendToDelegateLog(
								"error in connectionHandler write " + ex, PGConnector.ERROR_LOG_LEVEL);
						PGConnector.appendToDelegateLog("error in connectionHandler write ", ex);
					}
				}
			}
		}
		// True is also returned for null bytes or after shutdown, so PacketSender drops that
		// container instead of retrying it.
		return true;
	}

	public void breakDown() {
		doShutDown(false);
	}

	public void checkConnectionSpeed() {
		Ping p = new Ping();
		pingSentAt = System.currentTimeMillis();
		sendMessage(p);
	}

	/**
	 * (non-Javadoc)
	 * @see com.pg.client.connection.ConnectionState#checkConnectionState()
	 */
	public void checkConnectionState() {
		Ping p = new Ping();
		sendMessage(p);
	}

	public void disConnect() {
		synchronized (this) {
			if (mySocket != null) {
				try {
					mySocket.close();
					PGConnector.appendToDelegateLog("ConnectionHandler for domain:" + domain + " connId:" + connId + " is disConnected", PGConnector.ERROR_LOG_LEVEL);
					connected = false;
				} catch (IOException ioex) {
					PGConnector.appendToDelegateLog("Exception while closing the socket in ConnectionHandler", ioex);
				}

			}
		}
	}

	public int getConnId() {
		return connId;
	}

	public String getConnectionState() {
		String str = "";
		return str;
	}

	/* (non-Javadoc)
	 * @see com.pg.client.connection.ConnectionState#getCurrentPinger()
	 */
	public Object getCurrentPinger() {
		return pinger;
	}

	public int getCurrentStatus() {
		return currentStatus;
	}

	public int getDomain() {
		return domain;
	}

	/* (non-Javadoc)
	 * @see com.pg.client.connection.ConnectionState#getHeartBeatsMissed()
	 */
	public int getHeartBeatsMissed() {
		return heartBeatsMissed;
	}

	public String getHost() {
		return myServerHost;
	}

	public Object getPinger() {
		return pinger;
	}

	/* (non-Javadoc)
	 * @see com.pg.client.connection.ConnectionState#getPingerId()
	 */
	public int getPingerId() {
		return 0;
	}

	public int getPort() {
		return myServerPort;
	}

	public void handleSocketException() {
		connected = false;
		// A disconnect state is marked only while resuming is allowed; either way, this call
		// blocks until the reconnect thread finishes.
		if (resume) {
			inNetworkDisconnectState = true;
		}
		reConnect();
	}

	public boolean isConnected() {
		return connected;
	}

	public boolean isNotifyOnHandshake() {
		return notifyOnHandshake;
	}

	public boolean isResume() {
		return resume;
	}

	/* (non-Javadoc)
	 * @see com.pg.client.connection.ConnectionState#keepPinging()
	 */
	public boolean keepPinging() {
		return !isConnectionReleased;
	}

	public void notifyConnectFailed() {
		setConnectionStatus(NO_CONNECTION);
		PGConnector.appendToDelegateLog("Attempt to Connect failed to serverIp "
				+ myServerHost + " and Port " + myServerPort,
				PGConnector.ERROR_LOG_LEVEL);
		connectionManager.getGameClientContext().setInitialHandshakeDone(false);
	}

	/**
	 * On this event the connection becomes dead to the server host.
	 */
	public void notifyConnectionLost() {
		connectionManager.notifyPeerHealthChecker(domain, false);
		notifyOnHandshake = true;
		setConnectionStatus(NO_CONNECTION);
		
		PGConnector.appendToDelegateLog(
				"notifyConnectionLost() caled: ", PGConnector.ERROR_LOG_LEVEL);
		
		// The pinger is dropped after a loss; keepPinging() itself depends only on
		// isConnectionReleased.
		if (pinger != null) {
			((Pinger) pinger).stopPinging();
			pinger = null;
		}
	}

	/**
	 * On this event the connection Handler has just been restored. 
	 * Reset all the connection variables as normal.
	 * @throws IOException 
	 * 
	 *  
	 */
	public void notifyConnectionRestored() throws IOException {
		if (inNetworkDisconnectState) {
			inNetworkDisconnectState = false;
		}
		// Sets the field directly rather than through setConnectionStatus(), so peers are not told
		// about this change here.
		currentStatus = ConnectionHandler.CONNECTION_GOOD;

		// Stopped before the handshake: its answer starts the new connection's pinger.
		if (pinger != null) {
			((Pinger)pinger).stopPinging();
		}

		//now do the initial handshake with the new system.
		if (notifyOnHandshake) {
			//do the initial handshake notification to the server.
			connectionManager.doHandshake(this, true,
					connectionManager.getConnectionName(connId, domain));
		}
		long currentTime = -1;
		Enumeration<Integer> keys = context.getPrivPktsPending().keys();
		while (keys.hasMoreElements()) {
			Integer key = (Integer) keys.nextElement();
			ConnectionManager.PrivilegedPacket p = (ConnectionManager.PrivilegedPacket) context.getPrivPktsPending().get(key);
			currentTime = System.currentTimeMillis();
			//drop pending privileged packets older than three minutes
			if ((currentTime - p.generatedAt) >= 180000L) {
				context.getPrivPktsPending().remove(key);
			} else {
				p.sendMessage();
			}
		}
		return;
	}

	public void notifyPeersConnectionRestored() {
		for (int peer : context.getPeers()) {
			connectionManager.updateConnectionStatus(peer,
					ConnectionHandler.CONNECTION_GOOD);
			PGConnector.appendToDelegateLog(
					"notifyPeersConnectionRestored() caled: "
							+ ConnectionHandler.CONNECTION_GOOD,
					PGConnector.ERROR_LOG_LEVEL);

		}
	}

	/**
	 * On this event the connection Handler has just been restored. 
	 * Reset all the connection variables as normal.
	 * @throws IOException 
	 * 
	 *  
	 */
	public void notifyServerConnectionRestored() throws IOException {
		//now set the status of the connection state to the same value which is present for it.
		Vector<Integer> peers = context.getPeers();
		if (peers != null) {
			Enumeration<Integer> elements = peers.elements();
			while (elements.hasMoreElements()) {
				Integer peerId = elements.nextElement();
				connectionManager.updateConnectionStatus(peerId.intValue(),
						currentStatus);
			}
		}

		//send privileged messages now as connection has been restored.
		for (Enumeration<ConnectionManager.ScheduledObject> packets = context.getPrivPktsPending().elements(); packets.hasMoreElements();) {
			ConnectionManager.PrivilegedPacket p = (ConnectionManager.PrivilegedPacket) packets.nextElement();
			p.sendMessage();
		}

		if (pinger != null) {
			((Pinger) pinger).stopPinging();
		}

		setHeartBeatsMissed(0);
	}

	/* (non-Javadoc)
	 * @see com.pg.client.connection.ConnectionState#notifyStaleConnection()
	 */
	public void notifyStaleConnection() {
		handleSocketException();
	}

	public void ping(int serverPeerId, String ip, int port) {
		// Only checkConnectionSpeed() sets pingSentAt; a ping sent by checkConnectionState() is
		// timed from the last speed check.
		long timeDiff = System.currentTimeMillis() - pingSentAt;
		// Thresholds are in seconds. With the defaults 0, 1 and 5: 400 ms is very good, 2500 ms
		// good, 6000 ms bad. A time below veryGoodConnection*1000 also falls through to bad.
		if (timeDiff >= veryGoodConnection * 1000
				&& timeDiff < goodConnection * 1000) {
			setConnectionStatus(ConnectionHandler.CONNECTION_VERY_GOOD);
		} else if (timeDiff >= goodConnection * 1000
				&& timeDiff < badConnection * 1000) {
			setConnectionStatus(ConnectionHandler.CONNECTION_GOOD);
		} else {
			setConnectionStatus(ConnectionHandler.CONNECTION_BAD);
		}

		PGConnector.appendToDelegateLog(
				"setConnectionStatus() caled from ping : " + timeDiff,
				PGConnector.ERROR_LOG_LEVEL);

	}

	public boolean reConnect() {
		reconnector.reconnect();
		return connected;
	}

	/**
	 *the main reader thread for the connection Handler
	 */
	public void run() {
		while (keepWorking) {
			synchronized (this) {
				while (!connected && keepWorking) {
					try {
						wait();
					} catch (InterruptedException iex) {
						PGConnector.appendToDelegateLog("error in connectionHandler read ", iex);
						break;
					}

				}
			}

			//read a new message from the socket.
			read();
		}
	}

	/**
	 * sends a message to this ConnectionHandler to be sent to the server it corresponds to.
	 * @param message
	 */
	public void sendMessage(Message message) {
		sendMessage(connectionManager.getByteArrayForMessage(message),
				connectionManager.getClassIdforClass(message.getClass()),
				message.getReqServerPeerId());

	}

	/**
	 * Method to be called from sendMessage(Message) method
	 * @param byteArray
	 * @param classId
	 * @param reqPeerId
	 */
	public void sendMessage(byte[] byteArray, int classId, int reqPeerId) {
		//if not connected, the message is dropped.
		if (!keepWorking || !this.connected) {
			return;
		}
		msgsToSend.queuePacket(byteArray, classId, reqPeerId);
	}

	public void setConnId(int cId) {
		connId = cId;
	}

	public void setDomain(int dm) {
		domain = dm;
	}

	public void setHeartBeatsMissed(int heartBeatsMissed) {
		this.heartBeatsMissed = heartBeatsMissed;
	}

	public void setNotifyOnHandshake(boolean notifyOnHandshake) {
		this.notifyOnHandshake = notifyOnHandshake;
	}

	/* (non-Javadoc)
	 * @see com.pg.client.connection.ConnectionState#setPinger(java.lang.Object)
	 */
	public void setPinger(Object pinger) {
		this.pinger = pinger;
	}

	public void setResume(boolean resume) {
		this.resume = resume;
	}

	public void shutDown() {
		doShutDown(true);
	}

	public String toString() {
		return myServerPort + "";
	}

	/**
	 * Class for holding the messages to be sent and their class ids
	 *
	 */
	private class MessageContainer {
		private byte[] msgBytes;
		private int msgClassId;
		private int reqServerPeerId;
	}

	/**
	 * Container class for storing messages whcih are to be sent to the server.
	 *
	 */
	private class MessagesContainerQueue {
		private Vector<MessageContainer> contList = new Vector<MessageContainer>();

		/**
		 * empties all the messages queued up for sending.
		 */
		public synchronized void clear() {
			contList.removeAllElements();
		}

		/**
		 * Returns the first message Container in the queue and removes it from the queue.
		 * @return
		 * @throws InterruptedException
		 */
		public synchronized MessageContainer getFirst()
				throws InterruptedException {
			// Blocks the sender until something is queued; messages leave in the order they were
			// queued.
			while (contList.size() == 0) {
				wait();
			}
			MessageContainer m = (MessageContainer) contList.firstElement();
			contList.removeElement(m);
			return m;
		}


		/**
		 * returns the remaining messages contained in the object.
		 * @return
		 */
		public Vector<MessageContainer> getRemainingMessages() {
			return contList;
		}

		/**
		 * Add the given byte array data along with its corresponding classid
		 * @param byteArray
		 * @param classId
		 */
		public synchronized void queuePacket(byte[] byteArray, int classId,
				int reqPeerId) {
			MessageContainer m = new MessageContainer();
			m.msgBytes = byteArray;
			m.msgClassId = classId;
			m.reqServerPeerId = reqPeerId;
			contList.addElement(m);
			notifyAll();
		}
	}

	/**
	 * Packet Sender thread which pick up the messages form the queue and sends it over the network.
	 *
	 */
	private class PacketSender extends Thread {
		private boolean keepSending = true;

		public void run() {
			MessageContainer container = null;
			while (keepSending) {
				try {
					container = msgsToSend.getFirst();
					while (!write(container)) {
					}
					PGConnector.appendToDelegateLog("Successfully sent Message "
							+ connectionManager.getClassNameForClassId(container.msgClassId)
							+ " from peer "+container.reqServerPeerId+" belonging to domain = "+domain , PGConnector.DEBUG_LOG_LEVEL);
				} catch (InterruptedException iex) {
					PGConnector.appendToDelegateLog("Packet Sender thread interrupted ", iex);
					break;
				}
			}
			msgsToSend.clear();
		}

		public void shutDown() {
			keepSending = false;
			interrupt();
		}
	}

	/**
	 * 
	 * Reconnector is responsible for establishing/maintaining the connection.
	 * It can wait in the background for the reconnect to happen.
	 *
	 *
	 */
	private class Reconnector implements Runnable {
		private Thread connector = null;

		/**
		 * Invoking this method would cause the connector class to
		 * wait until reconnect either happens or fails.
		 */
		public void reconnect() {
			// Only one reconnect thread runs at a time; callers that arrive while it is alive all
			// join that same thread.
			synchronized (this) {
				if (connector == null || !connector.isAlive()) {
					connector = new Thread(this, "RECONNECTOR");
					connector.start();
				}
			}
			try {
				// The calling thread, often the reader or the packet sender, blocks here until the
				// whole reconnect attempt finishes.
				connector.join();
			} catch (InterruptedException e) {
				PGConnector.appendToDelegateLog("Reconnector thread interrupted ", e);
				Thread.currentThread().interrupt();
			}
		}

		/**
		 * the main run method for the reconnector.
		 */
		public void run() {
			// Cleared first so writers and the reader block while the reconnect runs.
			connected = false;
			try {
				notifyConnectionLost();
				if (keepWorking) {
					isIpAvaliable();
				}
			} catch (Exception ex) {
				PGConnector.appendToDelegateLog("Socket exception in connectionHandler ", ex);
				PGConnector.appendToDelegateLog(
						"Socket exception in connectionHandler " + ex,
						PGConnector.ERROR_LOG_LEVEL);
			}

			// The restore steps run only when the reconnect succeeded; on failure the connection
			// stays in NO_CONNECTION.
			if (attemptReconnect()) {
				try {
					notifyConnectionRestored();
				} catch (Exception rcex) {
					PGConnector.appendToDelegateLog("Exception while notifying the connection" +
							" restored state in connection handler ", rcex);
				}
			}
		}

		/**
		 * Method to be invoked to shutdown the reconnector.
		 */
		public void shutDown() {
			if (connector != null) {
				synchronized (connector) {
					connector.notifyAll();
				}
			}
		}
	}
}
