;; Replacement for langohr.core (langohr is not served here): connecting only, handed on to the
;; RabbitMQ Java client. Its proxy is the class
;; langohr.core.proxy$com.rabbitmq.client.impl.ForgivingExceptionHandler$ff19274a in src/main/java.
(ns langohr.core
  (:import [com.rabbitmq.client ConnectionFactory]
           [com.rabbitmq.client.impl ForgivingExceptionHandler]))

(defn connect
  "Opens a connection with the settings :host :port :username :password :vhost; absent ones take
  the client's defaults. The connection's failures are logged to standard error."
  [{:keys [host port username password vhost]}]
  (let [cf (ConnectionFactory.)]
    (when host (.setHost cf host))
    (when port (.setPort cf (int port)))
    (when username (.setUsername cf username))
    (when password (.setPassword cf password))
    (when vhost (.setVirtualHost cf vhost))
    (.setExceptionHandler cf (proxy [ForgivingExceptionHandler] []
                               (log [message ^Throwable e]
                                 (.println System/err message)
                                 (.printStackTrace e))))
    (.newConnection cf)))
