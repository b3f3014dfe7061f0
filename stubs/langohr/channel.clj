;; Replacement for langohr.channel (langohr is not served here), handed on to the RabbitMQ Java client.
(ns langohr.channel
  (:import [com.rabbitmq.client Connection]))

(defn open
  "Opens a new channel on the connection."
  [^Connection conn]
  (.createChannel conn))
