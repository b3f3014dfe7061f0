;; Replacement for langohr.basic (langohr is not served here), handed on to the RabbitMQ Java client.
(ns langohr.basic
  (:import [com.rabbitmq.client Channel]))

(defn publish
  "Publishes the string payload, as UTF-8, to exchange with routing-key."
  [^Channel ch ^String exchange ^String routing-key ^String payload]
  (.basicPublish ch exchange routing-key nil (.getBytes payload "UTF-8")))

(defn ack
  [^Channel ch delivery-tag]
  (.basicAck ch (long delivery-tag) false))

(defn nack
  [^Channel ch delivery-tag multiple requeue]
  (.basicNack ch (long delivery-tag) (boolean multiple) (boolean requeue)))
