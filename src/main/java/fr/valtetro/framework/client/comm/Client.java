/*
 * Game-server client that runs as its own thread. run connects by trying the TLS destinations in
 * order and then, if enabled, plain TCP; it then reads serialized objects from the server until
 * the stream fails. Each received message is mapped by the registry to a handler class, which the
 * coordinator runs on a fresh thread. Outgoing messages go through envoyer, which queues them on
 * one background thread so they are written in call order. close marks the shutdown as voluntary
 * before closing the socket, so the read thread ends without logging or reporting a broken
 * connection.
 */
package fr.valtetro.framework.client.comm;

import fr.valtetro.framework.client.presentation.Coordinateur;
import fr.valtetro.framework.client.presentation.util.ErreurApplicativeHelper;
import fr.valtetro.sudoku.comm.MessageInterface;
import fr.valtetro.sudoku.common.exception.DeveloppementException;
import fr.valtetro.sudoku.common.util.IOUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.log4j.Logger;

/**
 * Must be started with start() so that run executes on this thread; envoyer may be called from any
 * thread but sends nothing until a connection has built the output stream.
 */
public class Client extends Thread {

	private static final Logger LOG = Logger.getLogger(Client.class);

	/**
	 * Socket de communication du client.
	 */
	private Socket mSocket = null;

	/**
	 * Objet de sortie où l'on va écrire les commandes à envoyer
	 */
	private ObjectOutputStream mObjectOS = null;

	/**
	 * Objet d'entrée où l'on va recevoir les messages du serveur
	 */
	private ObjectInputStream mObjectIS;

	/**
	 * Told when a socket opens and when no destination could be reached; may be null.
	 */
	private ConnexionListenerInterface mConnexionListener;
	
	/**
	 * Buffer under mObjectOS, kept so deconnexion can close the output side after a failed
	 * attempt.
	 */
	private BufferedOutputStream mBufferedOS;
	
	/**
	 * Renseigné à true si la déconnexion a été volontaire.
     */
	private boolean mFermetureVolontaire = false;

	/**
	 * Told when the read loop ends without close having been called; may be null.
	 */
	private ConnexionRompueListenerInterface mConnexionRompueListener;

	private TraitementRegistryInterface mTraitementRegistry;

	/**
	 * Used only to find the truststore resource.
	 */
	private ClassLoader mClassLoader;

	/**
	 * Envoie les messages un à un, dans l'ordre des appels à envoyer. Son thread s'arrête quand il
	 * n'a plus rien à envoyer.
	 */
	private final ExecutorService mEnvoi = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
	        vTache -> new Thread(vTache, "Envoi de message"));

	/**
	 * Classes que le serveur peut envoyer : celles des messages du jeu et les classes de base de Java
	 * qu'ils portent. Toute autre classe est refusée à la lecture.
	 */
	private static final ObjectInputFilter FILTRE_RECEPTION = ObjectInputFilter.Config.createFilter(
	        "fr.valtetro.**;java.lang.*;java.util.*;java.math.*;java.time.*;!*");
	
	/**
     * Nom du serveur : la propriété système jeu.serveur, sinon le serveur de jeu.
     */
    private static final String NOM_SERVEUR = System.getProperty("jeu.serveur", "jeu-serveur.example");

	/**
	 * Hôte et port utilisés pour la connexion, en ordre préférentiel.
	 */
	private static final HotePort[] DESTINATIONS_SSL = new HotePort[] {
            new HotePort(NOM_SERVEUR, 443), 
            new HotePort(NOM_SERVEUR, 8443), 
            new HotePort(NOM_SERVEUR, 8889) };
	
	/**
     * Hôte et port utilisés pour la connexion, en ordre préférentiel.
     */
    private static final HotePort[] DESTINATIONS_TCP = new HotePort[] { 
            new HotePort(NOM_SERVEUR, 80), 
            new HotePort(NOM_SERVEUR, 8080),
            new HotePort(NOM_SERVEUR, 8888) };

	/**
	 * No listeners and no handler registry; the class's own loader supplies the truststore.
	 */
	public Client() {
		this(Client.class.getClassLoader(), null, null, null);
	}
	
	public Client(ClassLoader pClassLoader, TraitementRegistryInterface pTraitementRegistry, 
	      ConnexionListenerInterface pConnexionListener, ConnexionRompueListenerInterface pConnexionRompueListener) {
		super("Client");
		
		mClassLoader = pClassLoader;
		mTraitementRegistry = pTraitementRegistry;
	    mConnexionListener = pConnexionListener;
	    mConnexionRompueListener = pConnexionRompueListener;
	}
	
	/**
	 * The loop only ends through an exception, normally the IOException raised when the socket is
	 * closed.
	 */
	public void run() {
		// Set once connexionImpossible has been sent, so the finally block does not also report a
		// broken connection.
		boolean vErreurTraitee = false;
		try {
			if (etablirConnexion()) {
			    while (true) {
			        try {
        				Object vObjetRecu = mObjectIS.readObject();
        				if (LOG.isDebugEnabled()) LOG.debug("reçu : " + vObjetRecu);
        				
        				traiter(vObjetRecu);
			        } catch (InvalidClassException vEx) {
			            ErreurApplicativeHelper.traiterErreurApplicative(vEx, "Classe non valide.");
			        }
			    }
			} else if (mConnexionListener != null) {
			    vErreurTraitee = true;
			    mConnexionListener.connexionImpossible();
			}
		} catch (IOException vEx) {
			// After close(), the blocked readObject fails with an IOException; the flag keeps that
			// expected failure out of the log.
			if (!mFermetureVolontaire) {
				LOG.warn("", vEx);
			}
		} catch (Throwable vEx) {
			LOG.warn("", vEx);
		} finally {
		    // Example: with a null mConnexionListener, a failed connection leaves vErreurTraitee
		    // false, so connexionRompue is called instead.
		    if (!mFermetureVolontaire && mConnexionRompueListener != null && !vErreurTraitee) {
		        mConnexionRompueListener.connexionRompue();
		    }
		}
	}

	/**
	 * The ObjectOutputStream header only goes into the buffer, so the first socket I/O is the
	 * ObjectInputStream constructor blocking on the server's header; for a TLS socket that read
	 * also starts the handshake, so handshake failures surface here, after connexionEtablie has
	 * already been signalled.
	 */
	private void initialisation() throws IOException {
		// Création des objets ObjectOutputStream et ObjectInputStream
		mBufferedOS = new BufferedOutputStream(mSocket.getOutputStream());
		mObjectOS = new ObjectOutputStream(mBufferedOS);
		
		InputStream vIS = mSocket.getInputStream();
		if (mConnexionListener != null) mConnexionListener.connexionEtablie();
		mObjectIS = new ObjectInputStream(new BufferedInputStream(vIS));
		// A filter must be set before the first readObject, hence right after construction.
		mObjectIS.setObjectInputFilter(FILTRE_RECEPTION);

	}
	
	/**
	 * Each failed attempt leaves mSocket null, which is what lets both loops move on to the next
	 * destination.
	 */
	public boolean etablirConnexion() {
	    for (HotePort vHP : DESTINATIONS_SSL) {
	        etablirSocketSSL(vHP);
	        if (mSocket != null)  break;
	    }
	    
	    // Le TCP en clair n'est tenté que si la propriété système jeu.tcp vaut true : sinon, des
	    // ports TLS bloqués ne font pas passer le client en clair.
	    if (mSocket == null && Boolean.getBoolean("jeu.tcp")) { 
	        for (HotePort vHP : DESTINATIONS_TCP) {
	            etablirSocketTCP(vHP);
	            if (mSocket != null)  break;
	        } 
	    }
	    
	    boolean vIsConnecte = mSocket != null;
	    if (vIsConnecte) {
	        LOG.info("Connecté avec " + mSocket.getRemoteSocketAddress());
	    }
	    
	    return vIsConnecte;
	}
	
	private void etablirSocketTCP(HotePort pHP) {
        try {
            if (LOG.isDebugEnabled()) LOG.debug("Tentative d'ouverture de connexion vers " + pHP);
            mSocket = getSocket(pHP.getHote(), pHP.getPort());
            initialisation();
        } catch (Throwable vT) {
            LOG.warn("Erreur lors de la connexion SSL TCP vers " + pHP, vT);
            deconnexion();
        }
    }
    
    private void etablirSocketSSL(HotePort pHP) {
        try {
            if (LOG.isDebugEnabled()) LOG.debug("Tentative d'ouverture de connexion vers " + pHP);
            mSocket = getSSLSocket(pHP.getHote(), pHP.getPort());
            initialisation();
        } catch (Throwable vT) {
            LOG.warn("Erreur lors de la connexion SSL TCP vers " + pHP, vT);
            deconnexion();
        }
    }

	private void deconnexion() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException vEx) {
                LOG.warn("Erreur lors de la déconnexion du socket", vEx);
            }
            // Nulling the field is how etablirConnexion detects the failure.
            mSocket = null;
        }
        
        IOUtil.close(mBufferedOS);
        IOUtil.close(mObjectIS);
        
    }
    
    private Socket getSocket(String pHote, int pPort) throws UnknownHostException, IOException {
        return new Socket(pHote, pPort);
    }
    
	/**
	 * Builds a new TLS context on each attempt. Trust comes from the JKS resource named
	 * truststore, loaded through mClassLoader. The empty key manager array means no client
	 * certificate is offered. The returned socket is connected, but its handshake waits for the
	 * first read or write.
	 */
	private Socket getSSLSocket(String pHote, int pPort) throws UnknownHostException, IOException, KeyStoreException, KeyManagementException, NoSuchAlgorithmException, CertificateException {
        SSLContext vContext = SSLContext.getInstance("TLS");

        KeyStore vTrustStore = KeyStore.getInstance("JKS");
        vTrustStore.load(mClassLoader.getResourceAsStream("truststore"), "TRUSTSTORE_PASSWORD".toCharArray());

        TrustManagerFactory vTrustManagerFactory = TrustManagerFactory.getInstance("X509");
        vTrustManagerFactory.init(vTrustStore);

        vContext.init(new KeyManager[] {}, vTrustManagerFactory.getTrustManagers(), new SecureRandom());

        SSLSocketFactory vSSLSocketFactory = vContext.getSocketFactory();
        return vSSLSocketFactory.createSocket(pHote, pPort);
    }
	
	public void close() {
        // Set before closing, so the IOException this causes in run is neither logged nor reported
        // as a broken connection.
        mFermetureVolontaire = true;
	    if (mSocket != null) {
	        try {
	            mSocket.close();
	        } catch (IOException vEx) {
	            LOG.warn("Exception lors de la fermeture du socket", vEx);
	        }
	    }
	}


	/**
	 * Only MessageInterface objects with a registered handler are accepted; anything else throws
	 * DeveloppementException, which ends run's read loop.
	 */
	private void traiter(Object pObjetRecu) {
		if (pObjetRecu instanceof MessageInterface) {
		    MessageInterface	vMessage = (MessageInterface)pObjetRecu;
		    Class<? extends TraitementInterface> vTraitement = mTraitementRegistry.getTraitement(vMessage);
		    if (vTraitement == null) {
		        throw new DeveloppementException("Aucun traitement pour le message de classe " + vMessage.getClass().getName());
		    }
		    
		    executeAction(vTraitement, vMessage);
		} else {
			throw new DeveloppementException("Impossible de traiter le retour de type " + pObjetRecu.getClass().getName() + " : " + pObjetRecu);
		}
	}

	/**
	 * Each message gets its own thread, so the read loop never waits for a handler, and handlers
	 * can overlap or finish out of arrival order.
	 */
	protected void executeAction(final Class<? extends TraitementInterface> pTraitement, final MessageInterface pMessage) { 
	    new Thread("Execution d'action") {
	        public void run() {
	            Coordinateur.getInstance().executerAction(pTraitement, pMessage);
	        }
	    }.start();
	}
	
	/**
	 * Returns at once. Messages keep call order on the single send thread, and a write failure is
	 * only logged, never reported to the caller.
	 */
	public void envoyer(final MessageInterface pMessage) {
	    mEnvoi.execute(new Runnable() {
	        public void run() {
	            try {
                    envoyerInterne(pMessage);
                } catch (IOException vEx) {
                    LOG.warn("Erreur lors de l'envoi", vEx);
                }
	        }
	    });
	}
	
	/**
	 * Before a connection exists mObjectOS is null and the message is dropped with a warning;
	 * synchronization keeps two callers from interleaving bytes on the stream.
	 */
	protected synchronized void envoyerInterne(MessageInterface pMessage) throws IOException {
		if (mObjectOS == null) {
			LOG.warn("mObjectOS null.");
		} else {
			mObjectOS.writeObject(pMessage);
			mObjectOS.flush();
			// reset clears the table of already-written objects, so an object changed and sent
			// again is written in full rather than as a back-reference, and the table does not
			// grow over the session.
			mObjectOS.reset();
			
			if (LOG.isDebugEnabled()) {
			    LOG.debug("envoyé : " + pMessage);
			}
		}
	}

}
